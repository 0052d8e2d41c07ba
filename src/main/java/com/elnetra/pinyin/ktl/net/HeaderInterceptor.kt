/*
 * Fills shared AppState identity fields with fallback values the first time they are empty, then
 * adds them as headers to every request passing through OkHttp. Most fields, once set, stay set;
 * openid is reloaded on each call.
 */
package com.elnetra.pinyin.ktl.net

import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (AppState.platform.isEmpty()) {
            try {
                AppState.platform = "oppo"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The uid comes first from GG.config, then from the "uid" preference; if both are empty it
        // stays empty, so this lookup runs again on the next request.
        if (AppState.uid.isEmpty()) {
            AppState.uid = GG.config?.uid ?: ""

        }

        if (AppState.uid.isEmpty()) {
            AppState.uid = getPrefs().getString("uid", "").orEmpty()
        }

        if (AppState.version_name.isEmpty()) {
            AppState.version_name = "1.5.7"
        }

        if (AppState.version_code.isEmpty()) {
            AppState.version_code = "18"
        }

        if (AppState.package_name.isEmpty()) {
            AppState.package_name = "com.elnetra.pinyin"
        }

        // Read on every call, so a login or logout is sent from the next request on.
        AppState.openid = getPrefs().getString("openid", "").orEmpty()


        val request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("uid", AppState.uid)
        requestBuilder.addHeader("platform", AppState.platform)
        requestBuilder.addHeader("version-name", AppState.version_name)
        requestBuilder.addHeader("version_code", AppState.version_code)
        // A new UUID is made per request, so no two calls share a request-id.
        val requestId = UUID.randomUUID().toString()
        requestBuilder.addHeader("request-id", requestId)
        requestBuilder.addHeader("package-name", AppState.package_name)
        // The openid value is sent under the "response-id" header name.
        requestBuilder.addHeader("response-id", AppState.openid)
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)

    }

}
