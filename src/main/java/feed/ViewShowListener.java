/*
 * Runs when the ExposureTracker started by showAd calls onAdShow. It tells the caller onAdShow,
 * reports a VIEW event, and records a load_success diagnosis entry under the ad's up id with the
 * current time in milliseconds.
 */
package feed;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import analytics.diagnosis.DiagnosisTracker;
import app.common.SdkLog;
import app.ads.ExposureTracker;

public final class ViewShowListener implements ExposureTracker.AdShowListener {
    public final FeedUIController uiController;
    
    @Override
    public final void onAdShow() {
        FeedUIController controller = this.uiController;
        SdkLog.debug("FeedUIController", "notifyViewShown");
        FeedAd.FeedInteractionListener listener = controller.interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }
        controller.trackAdEvent(AdEvent.VIEW);
        DiagnosisTracker.trackInfo(controller.adInfo.getUpId(), controller.adInfo, "LOAD", "load_success", System.currentTimeMillis(), "");
    }
    
    public ViewShowListener(FeedUIController uiController) {
        this.uiController = uiController;
    }
    
}
