/*
 * Handles callbacks from the WeChat SDK for share and login results. onCreate passes the launching
 * intent to wxApi, which calls back into onReq or onResp. onResp first stores a newly seen openid
 * and starts asyncOpenidAndUid. On success, it then updates the title for a share, or sends the
 * login code to the server through wxLogin. The title text is set to the login success message
 * before the server's reply is known. Every non-null response closes the activity.
 */
package com.elnetra.pinyin.wxapi

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bean.CodeLoginRequest
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely
import com.elnetra.pinyin.util.asyncOpenidAndUid
import com.elnetra.pinyin.util.wechatState
import com.elnetra.pinyin.util.wxApi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_center)
        wxApi?.handleIntent(this.intent, this)
        val close = findViewById<TextView>(R.id.close)
        close.setOnClickListener { finish() }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        if (null == baseResp) return
        val code = baseResp.errCode
        val openId = baseResp.openId
        val type = baseResp.type
        if (!openId.isNullOrEmpty()) {
            val preferences = getPrefs()
            val lastOpenid = preferences.getString(getString(R.string.my_open_id), "")
            // Only an openid that differs from the one stored under my_open_id causes a write and
            // a new sync.
            if (lastOpenid != openId) {
                val nextEditor = preferences.edit()
                nextEditor.putString("openid", openId)
                nextEditor.apply()
                this.asyncOpenidAndUid()
            }
        }
        if (code == BaseResp.ErrCode.ERR_OK) {
            when (type) {
                //微信 分享
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                    findViewById<TextView>(R.id.title).text = "分享完毕,点击关闭返回"
                }

                //微信登录
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    baseResp as SendAuth.Resp
                    val codeResult = baseResp.code
                    // If the state differs from wechatState, the screen closes without using the
                    // code.
                    if (baseResp.state != wechatState) { finish(); return }
                    if (!codeResult.isNullOrEmpty()) {
                        launchSafely({
                            // awaitResult suspends until the wxLogin reply arrives. The second
                            // lambda given to launchSafely only calls AppGlobals.onFailure.
                            val loginResult =
                                RetrofitClient.api.wxLogin(CodeLoginRequest(codeResult)).awaitResult()
                            // A reply with an empty openid stores nothing and fires no callbacks.
                            if (loginResult.openid.isNotEmpty()) {
                                val editor = getPrefs().edit()
                                editor.putString(getString(R.string.my_open_id), loginResult.openid)
                                editor.putString(getString(R.string.my_nick_name), loginResult.nickname)
                                editor.putString(getString(R.string.my_avatar_url), loginResult.avatar_url)
                                editor.apply()
                                // Each global callback is optional and is skipped when it is null.
                                AppGlobals.onPlayEnd?.invoke()
                                AppGlobals.onSuccess?.invoke()
                                AppGlobals.onFailure?.invoke()
                                AppGlobals.loginCallback?.invoke()
                                asyncOpenidAndUid()
                            }
                        }, { AppGlobals.onFailure?.invoke() })
                    }
                    findViewById<TextView>(R.id.title).text = "登录成功,点击关闭返回"
                }
            }
        }
        // Error codes and response types not handled above also end up here and close the screen.
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
