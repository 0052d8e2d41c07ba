/*
 * Wraps a WebView that shows the ad's HTML template inside an EventRecordFrameLayout. The
 * constructor sets the WebView up with JavaScript on, file access off and a transparent
 * background. setTemplateUIControllerAdListener must come before loadHtml, which registers a JS
 * bridge named JSHandler carrying that listener and then loads the page. When the layout leaves
 * the window, the WebView is stopped and destroyed, so the layout cannot show content again.
 */
package template;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

public final class TemplateWebLayout extends EventRecordFrameLayout {

    public TemplateUIController.AdEventListener adListener;
    public WebView webView;

    /**
     * Setting any WebViewClient makes links the page opens load inside this WebView instead of
     * leaving the app for a browser.
     */
    public static final class EmptyWebViewClient extends WebViewClient {
    }

    public TemplateWebLayout(Context context) {
        super(context);
        EmptyWebViewClient webViewClient = new EmptyWebViewClient();
        // The WebView is built with the application context, so it holds no Activity passed in.
        WebView webView = new WebView(context.getApplicationContext());
        this.webView = webView;
        webView.setWebViewClient(webViewClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSavePassword(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public final void loadHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        // These interface names are dropped before the page loads, and JSHandler is then added as
        // the bridge.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        this.webView.addJavascriptInterface(new TemplateJsHandler(this.adListener), "JSHandler");
        this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        WebView webView = this.webView;
        if (webView != null) {
            webView.stopLoading();
            this.webView.onPause();
            this.webView.clearHistory();
            this.webView.removeAllViews();
            this.webView.destroy();
            // A second detach skips this teardown because webView is now null.
            this.webView = null;
        }
    }

    public void setTemplateUIControllerAdListener(TemplateUIController.AdEventListener adEventListener) {
        this.adListener = adEventListener;
    }
}
