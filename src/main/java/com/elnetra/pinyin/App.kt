/*
 * Sets up the app when the process starts: it stores the base context globally, then builds the
 * shared OkHttp client with a three-second connect timeout, retry on connection failure and two
 * interceptors, and finally resets the audio and image directories using that stored context.
 */
package com.elnetra.pinyin

import android.app.Application
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.ktl.net.HeaderInterceptor
import com.elnetra.pinyin.ktl.net.NetworkConfig
import com.elnetra.pinyin.ktl.net.ResponseDecodeInterceptor
import com.elnetra.pinyin.kotlinext.resetAudioDir
import com.elnetra.pinyin.kotlinext.resetImageDir
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        //获取全局唯一上下文对象
        AppGlobals.appContext = baseContext
        // The interceptors wrap each call in the order they are added, so the header interceptor
        // sees the request first and the decode interceptor sees the response first.
        NetworkConfig.client = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ResponseDecodeInterceptor())
            .build()

        //清除资源文件夹目录
        resetAudioDir(AppGlobals.appContext)
        resetImageDir(AppGlobals.appContext)
    }
}
