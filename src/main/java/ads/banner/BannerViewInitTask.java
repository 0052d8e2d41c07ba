/*
 * Builds a BannerView for the controller's context, installs it as the controller's current view,
 * registers the controller as its listener and gives it the ad. Any exception is logged and passed
 * to handleFailure.
 */
package ads.banner;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.banner.view.BannerView;
import app.common.SdkLog;

public final class BannerViewInitTask implements Runnable {

    public final BannerUiController controller;
    public final BaseAdInfo adInfo;

    public BannerViewInitTask(BannerUiController controller, BaseAdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        BannerUiController c = controller;

        try {
            SdkLog.debug("BannerUIController", "create and config bannerView");
            // The view is stored before it is configured, so if setAdInfo throws, the controller
            // still holds this partly set-up view.
            c.bannerView = new BannerView(c.context);
            c.bannerView.setViewListener(c);
            c.bannerView.setAdInfo(adInfo);
        } catch (Exception e) {
            SdkLog.errorWithThrowable("BannerUIController", "Failed to create view", e);
            c.handleFailure();
        }
    }
}
