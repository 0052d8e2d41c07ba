/*
 * Holds the on-screen state of one splash ad: its container and view, the ad info, the countdown,
 * the listener, and an event reporter and click handler built from the application context.
 * dismiss drops the pending automatic close, stops the button animator, then fades the container
 * out over 250 ms or, with no container, cancels the timer at once; it hands onAdDismissed to the
 * listener at most once. The static helpers take the controller as their state: trackAdEvent
 * reports an event for adInfo, and handleFiveElementClick opens a link from the splash's activity.
 * AppContextHolder must be initialized before a controller is built.
 */
package splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.bumptech.glide.manager.ActivityHelper;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import analytics.diagnosis.DiagnosisTracker;
import anim.DownloadButtonAnimator;
import app.ad.click.CommonActionHandler;
import app.common.AppContextHolder;
import app.common.SdkLog;
import app.event.AdEventReporter;
import app.monitor.AdInfoCache;
import app.monitor.TimerScheduler;

/**
 * The splash on screen: its container and view, the ad, the countdown and the listener; it
 * reports the ad's events and takes the splash away.
 */
public final class SplashUiController {
    /**
     * When null, dismiss skips the fade and cancels the timer itself, and handleFiveElementClick
     * finds no activity and opens nothing.
     */
    public ViewGroup container;
    /**
     * dismiss cancels this directly only on the no-container path.
     */
    public final TimerScheduler timer = new TimerScheduler();
    /**
     * A click event carries touch details only when this is an EventRecordRelativeLayout.
     */
    public View adView;
    public SplashAdTemplateType templateType;
    /**
     * notifyShowFailed skips the diagnosis record when this is null; its id keys the AdInfoCache
     * entry and the web page's "id" extra.
     */
    public BaseAdInfo adInfo;
    public DownloadButtonAnimator buttonAnimator;
    /** Seconds shown on the skip button. */
    public int countDown = 5;
    /** The automatic close, 5 s after the splash shows. */
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // dismiss begins by removing this runnable from the main handler, so an auto-close
            // racing a manual close runs at most once.
            dismiss();
        }
    };
    /**
     * Passed to the diagnosis record of a failed view creation.
     */
    public long startTime;
    /**
     * dismiss clears this, so only the first dismiss reaches the listener.
     */
    public SplashAd.SplashAdListener adListener;
    public final AdEventReporter<BaseAdInfo> eventReporter;
    public final CommonActionHandler<BaseAdInfo> clickHandler;

    public SplashUiController() {
        // Must run before appContext is read, because both fields below are built from it.
        AppContextHolder.checkInitialized();
        Context context = AppContextHolder.appContext;
        eventReporter = new AdEventReporter<>(context);
        // Shares the reporter, so clicks are reported through the same instance as trackAdEvent.
        clickHandler = new CommonActionHandler<>(context, eventReporter);
    }

    /** Fades the splash out (AnimationEndListener then clears it) and tells the listener once. */
    public void dismiss() {
        SdkLog.debug("SplashAdUIController", "dismiss");
        // Without this, a skip followed by the scheduled close would dismiss twice.
        AppContextHolder.mainHandler.removeCallbacks(dismissRunnable);
        if (buttonAnimator != null) {
            buttonAnimator.stop();
        }
        if (container != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(250L);
            animation.setAnimationListener(new AnimationEndListener(this));
            container.startAnimation(animation);
        } else {
            // With nothing to animate there is no animation end, so the timer is cancelled here
            // instead.
            timer.cancel();
        }
        // Read then clear before calling, so a dismiss made from inside onAdDismissed, or any
        // later one, finds null.
        SplashAd.SplashAdListener listener = adListener;
        adListener = null;
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void notifyShowFailed(MimoAdError error) {
        SdkLog.error("SplashAdUIController", "notifyShowFailed error.code=" + error.ERROR_CODE + ",error.msg=" + error.ERROR_MSG);
        if (adInfo != null) {
            // Logged under the LOAD stage as create_view_fail, with startTime and the error
            // message.
            DiagnosisTracker.trackInfo(adInfo.getUpId(), adInfo, "LOAD", "create_view_fail", startTime, error.ERROR_MSG);
        }
        // Unlike dismiss, the listener is kept, so it may be told of a failure and later of a
        // dismissal.
        if (adListener != null) {
            adListener.onAdLoadFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /** Reports the event for the ad; a click goes with where the splash was touched. */
    public static void trackAdEvent(SplashUiController state, AdEvent event) {
        SdkLog.debugObjects("SplashAdUIController", "trackAdEvent ", event.name());
        // Stays null for every event except a click on an EventRecordRelativeLayout.
        Object detail = null;
        if (event == AdEvent.CLICK && state.adView instanceof EventRecordRelativeLayout) {
            detail = ((EventRecordRelativeLayout) state.adView).getViewEventInfo();
        }
        state.eventReporter.trackEvent(event, state.adInfo, detail);
    }

    /** A privacy or permission link of the five-elements bar: opens it in the SDK's web page. */
    public static void handleFiveElementClick(SplashUiController state, String url) {
        try {
            // A null container yields a null activity, so the check below opens nothing.
            Activity activity = state.container == null ? null : ActivityHelper.findActivity(state.container);
            // Needs a non-empty url and an activity that is neither finishing nor destroyed.
            if (!TextUtils.isEmpty(url) && activity != null && !ActivityHelper.isFinishingOrDestroyed(activity)) {
                // Stored under the same id that goes into the "id" extra below.
                AdInfoCache.put(state.adInfo.getId(), state.adInfo);
                Intent intent = new Intent(activity, WebViewActivity.class);
                // setFlags replaces any flags on the intent with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", state.adInfo.getId());
                intent.putExtra("load_url", url);
                intent.putExtra("config", "mimosdk_adfeedback");
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Exceptions are logged here and never reach the caller.
            SdkLog.errorWithThrowable("SplashAdUIController", "handleFiveElementClick", e);
        }
    }
}
