/*
 * Handles WeChat Pay results. onCreate passes the intent to wxApi, which calls back into onResp.
 * Only a successful COMMAND_PAY_BY_WX response stores the openid under my_open_id and sets GG.vip.
 * Every response, null included, closes the activity.
 */
package com.elnetra.pinyin.wxapi

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.util.wxApi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_center_pay)
        wxApi?.handleIntent(this.intent, this)
        val close = findViewById<TextView>(R.id.close)
        close.setOnClickListener { finish() }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        //支付结果
        if (null == baseResp) {
            finish()
            return
        }
        val code = baseResp.errCode
        val openId = baseResp.openId
        val type = baseResp.type

        // Other response types skip straight to finish and leave stored state unchanged.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (code == BaseResp.ErrCode.ERR_OK) {
                val editor = getPrefs().edit()
                // If openId is null, putString removes the stored my_open_id value, because
                // SharedPreferences treats a null string as a removal.
                editor.putString(getString(R.string.my_open_id), openId)
                editor.apply()
                GG.vip = true
            }
        }

        finish()
    }

    companion object {
        const val DEFAULT_ERR = 0
    }
}
