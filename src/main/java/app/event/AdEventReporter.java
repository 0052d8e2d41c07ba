package app.event;

import android.content.Context;

import analytics.diagnosis.DiagnosisTracker;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/**
 * Reports what happens to an ad (shown, clicked, closed, download and install steps) through the
 * SDK's analytics channel, with the ad's slot, id and creative and the event's extra detail.
 */
public final class AdEventReporter<T extends BaseAdInfo> {
    public final Context context;

    public AdEventReporter(Context context) {
        this.context = context;
    }

    public void trackEvent(AdEvent event, T adInfo, Object detail) {
        // adInfo must not be null. A null detail is sent as an empty string, and the timestamp is
        // taken at send time.
        DiagnosisTracker.send(DiagnosisTracker.buildAction(adInfo.getUpId(), adInfo.getFirstAssetUrl(),
                System.currentTimeMillis(), context, event.value(), "", String.valueOf(adInfo.getId()),
                detail == null ? "" : String.valueOf(detail)));
    }
}
