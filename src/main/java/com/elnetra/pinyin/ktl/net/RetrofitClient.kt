package com.elnetra.pinyin.ktl.net

object RetrofitClient {
    /**
     * The base URL must end in "/" for relative endpoint paths to resolve beneath it.
     */
    val api:Api = Rc.retrofit("https://app-server.example/api_app/").create(Api::class.java)}
