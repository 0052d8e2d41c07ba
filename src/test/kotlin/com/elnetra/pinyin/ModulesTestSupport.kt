package com.elnetra.pinyin

import android.view.View
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.ktl.net.RetrofitClient

/** Starts the server stand-in and takes the app's config from it, as StartActivity would. */
fun useServerConfig() {
    CoreTestServer.server
    GG.vip = false
    // execute() is synchronous, so the config is set before this returns. The !! fails the test on
    // an empty body.
    GG.config = RetrofitClient.api.version().execute().body()!!.result
}

/** Lays a view out at phone size so its lists create their rows. */
fun layOut(view: View) {
    // 1080 by 1920 px, given exactly, so the lists lay out and create rows.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}
