package com.elnetra.pinyin

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** One server stand-in per test sandbox; the app reaches it through the "pinyin.server" property. */
object CoreTestServer {
    /**
     * lazy starts the server at most once per sandbox and sets the property as soon as it is up.
     */
    val server: AppServer by lazy {
        AppServer.start().also { System.setProperty(AppServer.PROPERTY, it.baseUrl()) }
    }
}

/** Runs the main looper until [done] holds (network replies come on other threads). */
fun idleUntil(done: () -> Boolean) {
    // A 10 s limit, so a condition that never holds fails with "timed out" instead of hanging.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives the network threads time to deliver between idles.
        Thread.sleep(20)
    }
}
