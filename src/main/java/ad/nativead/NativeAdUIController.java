/*
 * Holds the per-ad UI state that the click and show listeners share: the loaded ad, the registered
 * view and interaction listener, the event reporter and the click handler. NativeAdLoadRunnable
 * sets adInfo on a successful load, and any event tracked before then passes a null ad.
 * registerAdView installs the click listener and starts the exposure tracker on a main-looper
 * Handler. destroy removes pending tracker runs and releases the click handler.
 */
package ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ad.click.CommonActionHandler;
import app.common.AppContextHolder;
import app.common.SdkLog;
import app.ads.ExposureTracker;
import app.event.AdEventReporter;

public final class NativeAdUIController {
    public final AdEventReporter<BaseAdInfo> eventReporter;
    public  final CommonActionHandler<BaseAdInfo> actionHandler;
    public final Handler mainHandler;
    /**
     * Set by NativeAdLoadRunnable when a load succeeds, and read by trackEvent and the show
     * listener.
     */
    public BaseAdInfo adInfo;
    public ExposureTracker exposureTracker;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public View view;

    public final void trackEvent(AdEvent event) {
        SdkLog.debugObjects("NativeAdUIController", "trackAdEvent ", event.name(), ",", event.value());
        eventReporter.trackEvent(event, adInfo,null);
    }
    public NativeAdUIController()
    {
        // The application context must already be initialized, and this includes each
        // NativeAdLoadContext, which builds a controller when it is created.
        AppContextHolder.checkInitialized();
        Context context = AppContextHolder.appContext;
        eventReporter = new AdEventReporter<>(context);
        actionHandler = new CommonActionHandler<>(context, eventReporter);
        // Bound to the main looper, so the exposure tracker runs on the UI thread whichever thread
        // built the controller.
        mainHandler =new Handler(Looper.getMainLooper());
    }

    /**
     * The view the app drew the ad in: its clicks act on the ad, and it counts as shown once the
     * exposure tracker finds it visible.
     */
    public final void registerAdView(View view, NativeAd.NativeAdInteractionListener listener) {
        this.view = view;
        this.interactionListener = listener;
        // This replaces any click listener the view already had.
        view.setOnClickListener(new NativeAdClickListener(this));
        // Each call creates a new tracker, and destroy removes queued runs of the latest one only.
        exposureTracker = new ExposureTracker(mainHandler, view, new NativeAdShowListener(this));
        mainHandler.post(exposureTracker);
    }

    public final void destroy() {
        if (exposureTracker != null) {
            // Skipped when no view was ever registered.
            mainHandler.removeCallbacks(exposureTracker);
        }
        actionHandler.destroy();
    }
}
