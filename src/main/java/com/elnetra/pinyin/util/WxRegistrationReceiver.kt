package com.elnetra.pinyin.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Registers the app with WeChat again when WeChat asks for it (ACTION_REFRESH_WXAPP). */
class WxRegistrationReceiver(private val appId: String) : BroadcastReceiver() {
    /**
     * Reuses wxApi when it is non-null; otherwise it creates an api for appId. Either way, appId
     * is registered on every broadcast.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        (wxApi ?: WXAPIFactory.createWXAPI(context, appId, true)).registerApp(appId)
    }
}
