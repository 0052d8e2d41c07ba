package com.elnetra.pinyin.activity.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.jvm.internal.Ref

/**
 * Shares the error flag with its creator: any main-frame load error sets it, and the page is
 * hidden when it finishes loading.
 */
class ErrorAwareWebViewClient(private val errorFlag: Ref.BooleanRef) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only a failed page hides the view; a failed image or script of a loaded page does not.
        if (request?.isForMainFrame == true) errorFlag.element = true
    }

    /**
     * This overload carries no request, so every error it reports sets the flag.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        errorFlag.element = true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Visibility is settled only when loading finishes, after any error callback for that page
        // has run.
        if (errorFlag.element) view?.visibility = View.GONE else view?.visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url ?: "")            // 继续加载当前URL
        return false
    }
}
