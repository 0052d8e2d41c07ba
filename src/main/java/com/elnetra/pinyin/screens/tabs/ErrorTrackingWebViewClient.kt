/*
 * Reveals a WebView only after a page finishes loading with no main-frame error recorded, using a
 * Ref.BooleanRef shared with the caller as the error flag. The error callbacks set the flag and
 * onPageFinished reads it. Nothing here resets the flag or hides the view, so after one error
 * later pages are not revealed until the caller clears it.
 */
package com.elnetra.pinyin.screens.tabs

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.jvm.internal.Ref

class ErrorTrackingWebViewClient(private val errorFlag: Ref.BooleanRef) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // An error reported before the page finishes leaves the view with whatever visibility it
        // already had.
        view?.run { if (!errorFlag.element) this.visibility = View.VISIBLE }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // 在当前 WebView 中加载链接
        // A null url loads an empty string.
        view?.loadUrl(url ?: "")
        return false
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        errorFlag.element = true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A failed sub-resource (an image, a favicon) does not mark the page as failed.
        if (request?.isForMainFrame == true) errorFlag.element = true
    }
}
