/*
 * WebView chrome client bound to a WebMainActivity. It passes console, progress and title events
 * on to the default WebChromeClient handling. It turns a page's file-chooser request into an image
 * pick and stores the callback the page is waiting on in the activity's filePathCallback field.
 */
package com.elnetra.pinyin.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeClientImpl extends WebChromeClient {
    public final WebMainActivity activity;

    public WebChromeClientImpl(WebMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
            fileChooserParams) {
        this.activity.filePathCallback = filePathCallback;
        // the chosen image is delivered back through the activity's result for request 1001
        Intent pickImageIntent = new Intent("android.intent.action.PICK", null);
        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.activity.startActivityForResult(pickImageIntent, 1001);
        // Returning true tells WebView that this client handles the request, so the stored
        // callback has to be invoked later, with null to cancel.
        return true;
    }
}
