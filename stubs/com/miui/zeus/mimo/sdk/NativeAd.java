// Stand-in for the Mimo SDK's NativeAd: load asks the ad server (app.ads.dispatch.AdDispatcher, served here by
// StandInAdServer) for the slot's ads and hands them to the project's native ad code (ad.nativead), which gives the
// app the ad as NativeAdData; registerAdView lets that code report the view the app drew and act on its clicks.
package com.miui.zeus.mimo.sdk;

import android.view.View;

import ad.nativead.NativeAdLoadCallback;
import ad.nativead.NativeAdLoadContext;
import app.ads.dispatch.AdDispatcher;
import app.ads.model.AdRequest;

public class NativeAd {

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int errorCode, String errorMessage);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    private final NativeAdLoadContext loadContext = new NativeAdLoadContext();

    /** Needs MimoSdk.init first. */
    public void load(String upId, NativeAdLoadListener listener) {
        loadContext.listener = listener;
        AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, "1", new NativeAdLoadCallback(loadContext)));
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        loadContext.controller.registerAdView(view, listener);
    }

    public void destroy() {
        loadContext.controller.destroy();
    }
}
