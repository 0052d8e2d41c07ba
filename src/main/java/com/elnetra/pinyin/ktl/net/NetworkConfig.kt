package com.elnetra.pinyin.ktl.net

import okhttp3.OkHttpClient

/**
 * The identity HeaderInterceptor stamps on every request, and the one client App builds.
 */
object NetworkConfig {
    /**
     * Must be set before RetrofitFactory.retrofit runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: OkHttpClient
    var uid: String = ""
    var platform: String = ""
    var version_name: String = ""
    var version_code: String = ""
    var package_name: String = ""
    var openid: String = ""
}

/**
 * A second name for the same object, not a copy.
 */
typealias AppState = NetworkConfig
