package com.elnetra.pinyin.activity.web

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.SafeBrowsing
import com.elnetra.pinyin.databinding.ActivityWebMainBinding
import kotlin.jvm.internal.Ref

class WebMainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebMainBinding

    /**
     * Set while the page's file picker is open; onActivityResult answers it and clears it.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title falls back to the default below; a missing or blank URL leaves the view
        // empty.
        val webUrl = intent.getStringExtra("web_url")
        val navTitle = intent.getStringExtra("nav_title")
        binding.navBar.title = navTitle ?: "拼音发音点读"
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) SafeBrowsing.disable(binding.webView.settings)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        // File access stays on, but file pages cannot read other files or reach other origins.
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        // Page script reaches WebJsBridge as the "Pyfydd" object.
        binding.webView.addJavascriptInterface(WebJsBridge(this), "Pyfydd")
        binding.webView.webChromeClient = WebChromeClientImpl(this)
        // The same ref is read by the client in onPageFinished; nothing here clears it between
        // loads.
        val ref = Ref.BooleanRef()
        binding.webView.webViewClient = ErrorAwareWebViewClient(ref)
        if (webUrl.isNullOrBlank().not()) binding.webView.loadUrl(webUrl!!)
        // The nav-bar back button closes the screen only when the page has no earlier entry to go
        // back to.
        binding.navBar.backAction = {
            if (handleBackPress()) finish()
        }
    }

    // 网页可后退时先后退并返回 false，否则返回 true
    private fun handleBackPress(): Boolean {
        if (binding.webView.canGoBack()) {
            val backForwardList: WebBackForwardList = binding.webView.copyBackForwardList()
            // canGoBack can be true while currentIndex is 0; that case closes the screen.
            return if (backForwardList.currentIndex > 0) {
                Log.i("Felix", "onKeyDown: " + backForwardList.getItemAtIndex(backForwardList.currentIndex - 1).url)
                binding.webView.goBack()
                false
            } else {
                true
            }
        } else {
            return true
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass.
        if (requestCode != 1001) return
        // The page is always answered, with null when the pick was cancelled, so later file inputs
        // still open the picker.
        val dataUri: Uri? = if (resultCode == RESULT_OK && data != null) data.data else null
        filePathCallback?.onReceiveValue(if (dataUri != null) arrayOf(dataUri) else null)
        filePathCallback = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            // When the page went back, the default back handling that would close the screen is
            // skipped.
            if (handleBackPress()) super.onKeyDown(keyCode, event) else false
        } else super.onKeyDown(keyCode, event)
    }

}
