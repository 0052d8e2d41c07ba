/*
 * Receives calls from a template ad's web page: each method is marked @JavascriptInterface so the
 * page can call it. Every method first runs the base handler's version, then forwards the call to
 * the listener.
 */
package template;

import android.webkit.JavascriptInterface;

import app.ads.BaseJavaScriptHandler;

/**
 * The "JSHandler" bridge of a template ad's page: each call is logged, then handed to the
 * controller's listener.
 */
public final class TemplateJsHandler extends BaseJavaScriptHandler {
    /**
     * Gets each page call after the base class has handled it; bridge methods run on a WebView
     * thread, not the main thread.
     */
    public final TemplateUIController.AdEventListener listener;

    public TemplateJsHandler(TemplateUIController.AdEventListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    @Override
    public void onClick(String area) {
        super.onClick(area);
        listener.onClick(area);
    }

    @JavascriptInterface
    @Override
    public void onClose() {
        super.onClose();
        listener.onClose();
    }

    @JavascriptInterface
    @Override
    public void clickAppPrivacy() {
        super.clickAppPrivacy();
        // The page's clickAppPrivacy arrives at the listener as onClickAppPrivacy.
        listener.onClickAppPrivacy();
    }

    @JavascriptInterface
    @Override
    public void clickAppPermission() {
        super.clickAppPermission();
        // Likewise clickAppPermission becomes onClickAppPermission.
        listener.onClickAppPermission();
    }
}
