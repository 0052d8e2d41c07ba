/*
 * Reacts when the exposure tracker reports the ad view as shown. It records the current activity
 * on the ad, records a view event, and then tells the app's interaction listener. The activity is
 * set first, so the ad already holds it when the view event reaches the reporter.
 */
package ad.nativead;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ads.ExposureTracker;
import app.monitor.CurrentActivity;

public final class NativeAdShowListener implements ExposureTracker.AdShowListener {

    public final NativeAdUIController controller;

    public NativeAdShowListener(NativeAdUIController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdShow() {
        NativeAdUIController controller = this.controller;

        BaseAdInfo adInfo = controller.adInfo;
        if (adInfo != null) {
            adInfo.setLaunchActivity(CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity());
        }
        controller.trackEvent(AdEvent.VIEW);
        NativeAd.NativeAdInteractionListener listener = controller.interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
