/*
 * WebView chrome client that passes console, progress and title events on to the default
 * WebChromeClient behavior.
 */
package com.elnetra.pinyin.screens.tabs;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class TabsWebChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            // The message text is read and then discarded. The null check guards only this read,
            // and super still receives the message, null or not.
            consoleMessage.message();
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView webView, int n) {
        super.onProgressChanged(webView, n);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String string) {
        super.onReceivedTitle(webView, string);
    }
}
