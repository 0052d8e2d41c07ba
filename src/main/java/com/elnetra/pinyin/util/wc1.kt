/*
 * Asks the server whether the user is a VIP, stores the answer in preferences under the md5 of
 * "is_vip" and in GG.vip, and then passes it to the optional callback. checkVip, queryVip and the
 * Activity extension all delegate to co.
 */
package com.elnetra.pinyin.util

import android.app.Activity
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely

@JvmName("coOn")
fun Activity.co(block: ((Boolean) -> Unit)?) = co(this, block)

fun checkVip(activity: Activity, block: ((Boolean) -> Unit)?) = co(activity, block)

fun queryVip(activity: Activity, block: ((Boolean) -> Unit)?) = co(activity, block)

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
