// Stand-in for the Mimo SDK's BannerAd: loadAd asks the ad server (app.ads.dispatch.AdDispatcher, served here by
// StandInAdServer) for the slot's ads and hands them to the project's banner code (ads.banner.BannerAdImpl), which
// caches the image, shows the banner in the container given and fires the listeners below.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ads.banner.BannerAdImpl;
import ads.banner.BannerResponseListener;
import app.ads.dispatch.AdDispatcher;
import app.ads.model.AdRequest;

public class BannerAd {

    public interface BannerLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onBannerAdLoadSuccess();
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int errorCode, String errorMessage);
    }

    private final BannerAdImpl impl = new BannerAdImpl();

    /** Needs MimoSdk.init first. */
    public void loadAd(String upId, BannerLoadListener listener) {
        impl.upId = upId;
        impl.bannerListener = listener;
        AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, BannerAdImpl.AD_TYPE, new BannerResponseListener(impl)));
    }

    public void showAd(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        impl.showAd(activity, container, scale, listener);
    }

    public void destroy() {
        impl.destroy();
    }
}
