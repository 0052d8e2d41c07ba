/*
 * Builds a separate BannerView for an ad without installing it as the controller's current view.
 * The controller gets only the loading flag and the ad info, and any failure goes to
 * handleFailure.
 */
package ads.banner;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.banner.view.BannerView;
import app.common.SdkLog;

public final class BannerViewLoadTask implements Runnable {

    public final BannerUiController controller;
    public final BaseAdInfo adInfo;

    public BannerViewLoadTask(BannerUiController controller, BaseAdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        BaseAdInfo adInfo = this.adInfo;
        BannerUiController c = controller;

        try {
            // The flag is set before the view is built, and this task never clears it, not even on
            // the failure path.
            c.loading = true;
            BannerView bannerView = new BannerView(c.context);
            bannerView.setViewListener(c);
            bannerView.setAdInfo(adInfo);
            // The ad info is recorded only after setAdInfo returns, so a failed bind keeps the
            // previous ad info.
            c.adInfo = adInfo;
        } catch (Exception e) {
            SdkLog.errorWithThrowable("BannerUIController", "Failed to create view", e);
            c.handleFailure();
        }
    }

}
