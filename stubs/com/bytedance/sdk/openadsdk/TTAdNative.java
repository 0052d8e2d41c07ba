// Stand-in for the Pangle/CSJ SDK's TTAdNative: loads banner, feed (native express) and splash ads for a slot.
// The ads are plain ones made from the stand-in's own data (PlainAds) and answered on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String error = PlainAds.checkRequest(slot);
                if (error != null) {
                    listener.onError(PlainAds.ERROR_REQUEST, error);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new PlainAds.ExpressAd(context, slot, PlainAds.next()));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /** The ad answers within the timeout: load success, then render success with its view. */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        // timeoutMs is ignored here: the answer always comes on the next main-thread turns, so a
        // load never fails for time, unlike the SDK, which reports a failed load when the timeout
        // runs out.
        main.post(new Runnable() {
            @Override
            public void run() {
                String error = PlainAds.checkRequest(slot);
                if (error != null) {
                    listener.onSplashLoadFail(new CSJAdError(PlainAds.ERROR_REQUEST, error));
                    return;
                }
                final PlainAds.SplashAd ad = new PlainAds.SplashAd(context, PlainAds.next());
                listener.onSplashLoadSuccess(ad);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashRenderSuccess(ad);
                    }
                });
            }
        });
    }
}
