// Stand-in for the Mimo SDK's RewardVideoAd (reward video entry point): loadAd() starts the SDK
// (AppContextHolder), fetches the ad list through the project's AdDispatcher into the project's
// LoadCallbackAdapter; showAd() keeps the interaction listener in FrameCache and starts the reward activity
// from the project's prepareLaunchIntent.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;

import app.ads.dispatch.AdDispatcher;
import app.ads.model.AdRequest;
import app.common.AppContextHolder;
import reward.video.FrameCache;
import reward.video.LoadCallbackAdapter;
import reward.video.RewardVideoAdImpl;

public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdRequestSuccess();

        void onAdLoadSuccess();
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onVideoComplete();

        void onReward();
    }

    private final RewardVideoAdImpl impl;

    public RewardVideoAd(Context context) {
        AppContextHolder.init(context);
        impl = new RewardVideoAdImpl();
    }

    public void loadAd(String upId, RewardVideoLoadListener listener) {
        impl.loadListener = listener;
        AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, "1", new LoadCallbackAdapter(impl)));
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        FrameCache.getInstance().listeners.put(impl.adInfo.getId(), listener);
        impl.prepareLaunchIntent(activity);
        activity.startActivity(impl.launchIntent);
    }
}
