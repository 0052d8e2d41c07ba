/*
 * Wraps the WeChat Open SDK for login and image sharing through the shared wxApi, and syncs the
 * user's uid from the server. The login and share requests are silently dropped while wxApi is
 * null, so it must be set first. sendAuthRequest keeps its random state in wechatState so that the
 * login response can be matched against it.
 */
package com.elnetra.pinyin.util

import android.app.Activity
import android.graphics.Bitmap
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.NetworkConfig
import com.elnetra.pinyin.ktl.net.launchSafely
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream
import java.security.SecureRandom

var wechatState: String = ""
var wxApi: IWXAPI? = null

fun sendAuthRequest() {
    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    val random = SecureRandom()
    val sb = StringBuilder()
    // Eight characters are drawn with SecureRandom from the 62 letters and digits, which makes the
    // state hard to guess.
    for (i in 0 until 8) {
        sb.append(chars[random.nextInt(chars.length)])
    }
    val state = "wechat_state_$sb"
    wechatState = state

    val req = SendAuth.Req().apply {
        scope = "snsapi_userinfo"
        this.state = state
    }
    wxApi?.sendReq(req)
}

// 分享图像到微信好友或朋友圈
fun shareImageToWeChat(bitmap: Bitmap, scene: String) {
    try {
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage().apply { mediaObject = imgObj }
        // The passed bitmap is recycled once the 150x150 thumbnail is made, so callers must not
        // use it after this call.
        val thumbBmp =
            Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        // 释放原始 Bitmap 内存
        bitmap.recycle()
        val baos = ByteArrayOutputStream()
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
        thumbBmp.recycle()
        msg.thumbData = baos.toByteArray()
        try {
            baos.close() // 关闭 ByteArrayOutputStream
        }catch (e:Exception){
            e.printStackTrace()
        }

        // 创建分享请求
        val req = SendMessageToWX.Req().apply {
            // The timestamp suffix keeps each transaction id distinct.
            transaction = "img" + System.currentTimeMillis()
            message = msg
            this.scene = SendMessageToWX.Req.WXSceneSession
            // Any scene value other than "pyq" shares to a chat session, and "pyq" shares to the
            // timeline.
            if (scene == "pyq") {
                this.scene = SendMessageToWX.Req.WXSceneTimeline
            }
        }

        // 发送分享请求
        wxApi?.sendReq(req)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("asyncOpenidAndUidOf")
fun Activity.asyncOpenidAndUid() = asyncOpenidAndUid(this)

fun asyncOpenidAndUid(activity:Activity) {
    activity.launchSafely({
        val body = RetrofitClient.api.getUid().awaitResult()
        // The stored uid is replaced only when the server returns a non-empty value that differs
        // from it. Memory, the network config and the preferences are then updated together.
        if(body.uid!=GG.config?.uid && !body.uid.isNullOrEmpty()){
            GG.config?.uid = body.uid
            NetworkConfig.uid = body.uid
            val editor = getPrefs().edit()
            editor?.putString("uid", body.uid)
            editor?.apply()
        }
    }, { it.message })
}
