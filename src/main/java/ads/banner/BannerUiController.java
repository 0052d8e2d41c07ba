package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ads.banner.view.BannerView;
import analytics.diagnosis.DiagnosisTracker;
import app.ad.click.CommonActionHandler;
import app.ads.ExposureTracker;
import app.common.SdkLog;
import app.event.AdEventReporter;
import exposure.ExposureTrackingView;

/**
 * Shows the older banner templates (BannerView) in the publisher's container: it builds the view,
 * reports its show, click and close, and hears when the view could not be made.
 */
public final class BannerUiController implements BannerView.ViewListener, ExposureTrackingView.OnShownListener {
    public final Context context;
    public BannerView bannerView;
    /**
     * Cleared by onShown and by handleFailure.
     */
    public boolean loading;
    public BaseAdInfo adInfo;
    public ViewGroup container;
    /** The banner on screen when a refresh starts; it slides out as the new one slides in. */
    public View currentAdView;
    public float scale;
    public boolean playSwitchAnimation;
    /** When the load began, sent with the diagnosis records. */
    public long loadStartTime;
    public ExposureTracker exposureTracker;
    public ExposureTrackingView exposureView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BannerAd.BannerInteractionListener interactionListener;
    public final CommonActionHandler<BaseAdInfo> actionHandler;
    public final AdEventReporter<BaseAdInfo> eventTracker;

    public BannerUiController(Context context, ViewGroup container, float scale,
                              BannerAd.BannerInteractionListener interactionListener, long loadStartTime) {
        this.context = context;
        this.container = container;
        this.scale = scale;
        this.interactionListener = interactionListener;
        this.loadStartTime = loadStartTime;
        // The reporter gets the application context; the click handler gets the context as passed.
        this.eventTracker = new AdEventReporter<>(context.getApplicationContext());
        this.actionHandler = new CommonActionHandler<>(context, eventTracker);
    }

    /** The tracking view is in the window: start checking that the banner is really seen. */
    @Override
    public void onShown() {
        loading = false;
        if (exposureTracker != null) {
            // Removing before posting keeps a single pending exposure check if onShown fires
            // again.
            mainHandler.removeCallbacks(exposureTracker);
            mainHandler.post(exposureTracker);
        }
    }

    public void onViewCreateFailed() {
        SdkLog.error("BannerUIController", "onViewCreateFailed");
        // adInfo must be set before a view failure is reported; it is read here without a null
        // check.
        DiagnosisTracker.trackInfo(adInfo.getUpId(), adInfo, "LOAD", "create_view_fail", loadStartTime, "createViewFailed");
        handleFailure();
    }

    /**
     * Every failure is reported as ERROR_3001; without an interaction listener it is only logged.
     */
    public void handleFailure() {
        loading = false;
        MimoAdError error = MimoAdError.ERROR_3001;
        SdkLog.error("BannerUIController", "notifyViewCreateFailed error.code=" + error.ERROR_CODE);
        if (interactionListener != null) {
            interactionListener.onRenderFail(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * Stops the exposure check and the flipper before emptying the container; adInfo and the
     * listeners are kept.
     */
    public void destroy() {
        SdkLog.debug("BannerUIController", "destroy");
        if (exposureTracker != null) {
            mainHandler.removeCallbacks(exposureTracker);
        }
        if (bannerView != null && bannerView.flipper != null) {
            bannerView.flipper.stopFlipping();
        }
        if (container != null) {
            container.removeAllViews();
        }
        actionHandler.destroy();
        bannerView = null;
    }
}
