/*
 * When the banner is exposed, reports a VIEW event for the controller's current adInfo and passes
 * the show on to the interaction listener, if one is set.
 */
package ads.banner;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.common.SdkLog;
import app.ads.ExposureTracker;

public final class BannerViewShowListener implements ExposureTracker.AdShowListener {

    public final BannerUiController controller;

    public BannerViewShowListener(BannerUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdShow() {
        BannerUiController c = controller;
        SdkLog.debug("BannerUIController", "notifyViewShown");
        c.eventTracker.trackEvent(AdEvent.VIEW, c.adInfo, null);
        if (c.interactionListener != null) {
            c.interactionListener.onAdShow();
        }
    }

}
