package com.elnetra.pinyin.ktl.net

object RetrofitClient {
    /**
     * The base URL must end in "/" for relative endpoint paths to resolve beneath it.
     */
    // The system property "pinyin.server" when set, else the given address.
    val baseUrl: String = System.getProperty("pinyin.server") ?: "https://app-server.example/api_app/"
    val api:Api = RetrofitFactory.retrofit(baseUrl).create(Api::class.java)}
