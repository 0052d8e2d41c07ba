// Stand-in for the Mimo SDK's FeedAd (feed video ad entry point): load() starts the SDK (AppContextHolder),
// fetches the ad list from the ad server through the project's AdDispatcher and hands it to the project's
// FeedLoadCallback; showAd() hands the loaded ad to the project's FeedUIController.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ads.dispatch.AdDispatcher;
import app.ads.model.AdRequest;
import app.common.AppContextHolder;
import feed.FeedAdImpl;
import feed.FeedLoadCallback;

public class FeedAd {

    public interface FeedLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdRequestSuccess();

        void onAdResourceCached();
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    private final FeedAdImpl impl;

    public FeedAd(Context context) {
        AppContextHolder.init(context);
        impl = new FeedAdImpl();
    }

    public void load(String upId, FeedLoadListener listener) {
        impl.listener = listener;
        AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, "1", new FeedLoadCallback(impl)));
    }

    public void showAd(Activity activity, ViewGroup container, FeedInteractionListener listener) {
        impl.uiController.showAd(activity, container, impl.adInfo, listener);
    }

    public void destroy() {
        impl.uiController.release();
    }
}
