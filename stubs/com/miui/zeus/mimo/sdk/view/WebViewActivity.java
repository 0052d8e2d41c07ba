// Stand-in for the Mimo SDK's landing-page activity (com.miui.zeus.mimo.sdk.view.WebViewActivity):
// shows the landing page of the ad cached under the "id" extra (or the "load_url" extra) in an LPWebView.
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.miui.zeus.landingpage.sdk.LPWebView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.monitor.AdInfoCache;

public class WebViewActivity extends Activity {
    public LPWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new LPWebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("load_url");
        if (TextUtils.isEmpty(url)) {
            BaseAdInfo adInfo = AdInfoCache.get(getIntent().getLongExtra("id", -1L));
            url = adInfo == null ? null : adInfo.getLandingPageUrl();
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        LPWebView.a(webView, url);
    }
}
