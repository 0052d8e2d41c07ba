package com.elnetra.pinyin.util

import android.app.Activity
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely

fun co(activity: Activity,block: ((Boolean) -> Unit)?){
    activity.launchSafely({
        val body = RetrofitClient.api.isVip().awaitResult()
        val editor = getPrefs().edit()
        editor.putBoolean("is_vip".md5(),body.isvip)
        editor.apply()
        if(body.isvip){
            GG.vip = true
            block?.invoke(true)
        }else{
            GG.vip = false
            block?.invoke(false)
        }
    })

}
