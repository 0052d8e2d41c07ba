package com.elnetra.pinyin.ktl.net

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each call builds a new Retrofit. A baseUrl with a path must end in "/", or the builder throws.
 */
object RetrofitFactory {
    /** A Retrofit on the shared client, reading replies as JSON. */
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(NetworkConfig.client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
