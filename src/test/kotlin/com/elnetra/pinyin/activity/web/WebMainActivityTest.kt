/*
 * Robolectric tests for WebMainActivity. One test checks that it loads the URL and title given as
 * extras, registers a JavaScript interface named "Pyfydd", keeps file-URL access off, stays
 * visible after a subresource error, and answers file-chooser callbacks. The other drives the
 * bridge and checks that it starts only the app's own activities. ShadowWebView records loads,
 * clients and interfaces without fetching anything, so the tests read those records and call the
 * client callbacks by hand, while ShadowActivity records started activities and delivers results.
 */
package com.elnetra.pinyin.activity.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.elnetra.pinyin.ac.subac.LoginActivity
import com.elnetra.pinyin.ac.subac.VActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebMainActivityTest {
    @Test
    fun loadsThePageWithTitleBridgeAndAnswersACancelledPick() {
        // Nothing is fetched from this loopback address; the shadow only records it as the last
        // loaded URL.
        val act = Robolectric.buildActivity(WebMainActivity::class.java, Intent()
            .putExtra("web_url", "http://127.0.0.1:1/page.html").putExtra("nav_title", "用户协议")).setup().get()
        val webView = act.findViewById<android.webkit.WebView>(com.elnetra.pinyin.R.id.web_view)
        assertEquals("http://127.0.0.1:1/page.html", shadowOf(webView).lastLoadedUrl)
        assertEquals("用户协议", act.findViewById<android.view.View>(com.elnetra.pinyin.R.id.nav_bar)
            .let { (it as com.elnetra.pinyin.view.NavBar).title })
        // getJavascriptInterface returns null when nothing was added under that name.
        assertNotNull(shadowOf(webView).getJavascriptInterface("Pyfydd"))
        // web pages are not let read local files
        assertFalse(webView.settings.allowFileAccessFromFileURLs || webView.settings.allowUniversalAccessFromFileURLs)
        // an image that fails to load leaves the loaded page shown
        val logo = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://127.0.0.1:1/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The error argument is null; only the request is passed, followed by the page finishing.
        shadowOf(webView).webViewClient.onReceivedError(webView, logo, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, "http://127.0.0.1:1/page.html")
        assertEquals(View.VISIBLE, webView.visibility)

        val answers = mutableListOf<Array<Uri>?>()
        // Built directly on the activity rather than taken from the WebView, so its file-chooser
        // callback can be driven by hand.
        val chooser = WebChromeClientImpl(act)
        chooser.onShowFileChooser(webView, ValueCallback { answers.add(it) }, null)
        // The chooser starts an activity for result; this returns that intent and removes it from
        // the queue.
        val pick = shadowOf(act).nextStartedActivityForResult
        // receiveResult hands the cancel to the activity's result handling, which must answer the
        // pending callback.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, answers.size)
        // A cancel is answered exactly once, and with null rather than an empty array.
        assertEquals(null, answers[0])
        // A later pick is answered with the chosen image.
        chooser.onShowFileChooser(webView, ValueCallback { answers.add(it) }, null)
        val image = Uri.parse("content://media/external/images/media/7")
        // RESULT_OK with the image as the intent's data must answer a one-element array holding
        // that Uri.
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        // contentEquals compares the arrays element by element, not by identity.
        assertTrue(answers[1]!!.contentEquals(arrayOf(image)))
    }

    @Test
    fun bridgeOpensOnlyTheAppsOwnScreensWithStringExtras() {
        val act = Robolectric.buildActivity(WebMainActivity::class.java, Intent()
            .putExtra("web_url", "http://127.0.0.1:1/page.html")).setup().get()
        val bridge = shadowOf(act.findViewById<WebView>(com.elnetra.pinyin.R.id.web_view))
            .getJavascriptInterface("Pyfydd") as WebJsBridge
        bridge.startActivity(LoginActivity::class.java.name)
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // Besides acName, the JSON's other keys are expected to arrive as string extras on the
        // started intent.
        bridge.startActivityParams("""{"acName":"${VActivity::class.java.name}","from":"web"}""")
        val vip = shadowOf(act).nextStartedActivity
        assertEquals(VActivity::class.java.name, vip.component!!.className)
        assertEquals("web", vip.getStringExtra("from"))
        // an ad SDK's screen in the manifest is not the app's own
        bridge.startActivity("com.miui.zeus.mimo.sdk.view.WebViewActivity")
        bridge.startActivityParams("""{"acName":"com.miui.zeus.mimo.sdk.view.WebViewActivity"}""")
        // Null means neither call for the outside screen started anything.
        assertNull(shadowOf(act).nextStartedActivity)
    }
}
