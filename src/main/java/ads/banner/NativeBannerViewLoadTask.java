/*
 * Builds a separate BannerAdView bound with the controller's activity and listened to by the
 * controller, without replacing the current view. It then records the ad info, and any failure
 * goes to handleFailure.
 */
package ads.banner;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.banner.view.BannerAdView;
import app.common.SdkLog;

public final class NativeBannerViewLoadTask implements Runnable {

    public final NativeBannerUiController controller;
    public final BaseAdInfo adInfo;

    public NativeBannerViewLoadTask(NativeBannerUiController controller, BaseAdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        BaseAdInfo adInfo = this.adInfo;
        NativeBannerUiController c = controller;

        try {
            c.loading = true;
            BannerAdView bannerView = new BannerAdView(c.context);
            bannerView.setViewListener(c);
            bannerView.bindAd(c.activity, adInfo);
            // This runs only after bindAd succeeds, so a failed bind keeps the old ad info, and
            // this task leaves loading set.
            c.adInfo = adInfo;
        } catch (Exception e) {
            SdkLog.errorWithThrowable("BannerUIController", "Failed to create view", e);
            c.handleFailure();
        }
    }

}
