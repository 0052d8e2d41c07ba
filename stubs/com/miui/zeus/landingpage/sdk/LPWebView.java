// Stand-in for the Mimo SDK's landing-page WebView (com.miui.zeus.landingpage.sdk.LPWebView):
// a plain WebView whose static a(view, url) loads the landing page url into it.
package com.miui.zeus.landingpage.sdk;

import android.content.Context;
import android.webkit.WebView;

public class LPWebView extends WebView {
    public LPWebView(Context context) {
        super(context);
    }

    public static void a(LPWebView view, String url) {
        view.loadUrl(url);
    }
}
