// Stand-in for the Pangle/CSJ SDK's CSJSplashAd: a loaded splash ad, its view and its show/click/close listener.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {
    /** Close types passed to SplashAdListener.onSplashAdClose. */
    int CLOSE_TYPE_CLICK_SKIP = 1;
    int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
