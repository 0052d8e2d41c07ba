// Stand-in for the Mimo SDK's InterstitialAd (interstitial entry point): loadAd() starts the SDK
// (AppContextHolder), fetches the ad list through the project's AdDispatcher into the project's
// InterstitialLoadAdapter; show() puts the loaded ad over the activity with the project's views: a
// template ad through InterstitialUIControllerNew, the others through InterstitialUIController.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;

import com.google.gson.internal.TemplateTypeChecks;

import app.ad.interstitial.InterstitialAdImpl;
import app.ad.interstitial.InterstitialLoadAdapter;
import app.ads.dispatch.AdDispatcher;
import app.ads.model.AdRequest;
import app.common.AppContextHolder;

public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdRequestSuccess();

        void onAdLoadSuccess();
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onSkip();
    }

    private final InterstitialAdImpl impl;

    public InterstitialAd(Context context) {
        AppContextHolder.init(context);
        impl = new InterstitialAdImpl();
    }

    public void loadAd(String upId, InterstitialAdLoadListener listener) {
        impl.listener = listener;
        AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, "1", new InterstitialLoadAdapter(impl)));
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        if (TemplateTypeChecks.isTemplate(impl.adInfo.getTemplateType())) {
            impl.uiControllerNew.show(activity, impl.adInfo, impl.templateType, impl.lastFrame, listener);
        } else {
            impl.uiController.show(activity, impl.adInfo, listener);
        }
    }
}
