/*
 * Creates a BannerAdView, stores it as the controller's current view before configuring it,
 * registers the controller as its listener and binds the ad with the activity passed in.
 * Exceptions are logged and passed to handleFailure.
 */
package ads.banner;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.banner.view.BannerAdView;
import app.common.SdkLog;

public final class NativeBannerViewInitTask implements Runnable {

    public final NativeBannerUiController controller;
    public final Activity activity;
    public final BaseAdInfo adInfo;

    public NativeBannerViewInitTask(NativeBannerUiController controller, Activity activity, BaseAdInfo adInfo) {
        this.controller = controller;
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        NativeBannerUiController c = controller;

        try {
            SdkLog.debug("BannerUIController", "create and config bannerView");
            c.bannerView = new BannerAdView(c.context);
            c.bannerView.setViewListener(c);
            // This binds with the constructor's activity, not the controller's, so the view can
            // belong to a different activity than the controller.
            c.bannerView.bindAd(activity, adInfo);
        } catch (Exception e) {
            SdkLog.errorWithThrowable("BannerUIController", "Failed to create view", e);
            c.handleFailure();
        }
    }
}
