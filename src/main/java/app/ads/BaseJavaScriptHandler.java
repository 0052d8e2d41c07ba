/*
 * Gives the JavaScript of an HTML5 ad in a WebView four callable entry points through
 * @JavascriptInterface; in this class each one only writes a debug log line naming the event.
 */
package app.ads;

import android.webkit.JavascriptInterface;

import app.common.SdkLog;

public class BaseJavaScriptHandler {

    /**
     * The click payload string is accepted but not read here.
     */
    @JavascriptInterface
    public void onClick(String s) {
        SdkLog.debug("BaseJavaScriptHandler","H5 ad onClick");

    }

    @JavascriptInterface
    public void onClose() {
        SdkLog.debug("BaseJavaScriptHandler","H5 ad onClose");

    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        SdkLog.debug("BaseJavaScriptHandler","H5 ad clickAppPrivacy");

    }

    @JavascriptInterface
    public void clickAppPermission() {
        SdkLog.debug("BaseJavaScriptHandler","H5 ad clickAppPermission");

    }

}
