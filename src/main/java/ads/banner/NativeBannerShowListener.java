package ads.banner;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.common.SdkLog;
import app.ads.ExposureTracker;

/**
 * Reports a view event for the native banner controller's current ad and forwards the show to an
 * optional listener.
 */
public final class NativeBannerShowListener implements ExposureTracker.AdShowListener {

    public final NativeBannerUiController controller;

    public NativeBannerShowListener(NativeBannerUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdShow() {
        NativeBannerUiController c = controller;
        SdkLog.debug("BannerUIController", "notifyViewShown");
        c.eventReporter.trackEvent(AdEvent.VIEW, c.adInfo, null);
        if (c.interactionListener != null) {
            c.interactionListener.onAdShow();
        }
    }

}
