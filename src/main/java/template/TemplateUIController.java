/*
 * Holds the shared state of one template ad's display and the actions taken on it. TemplateAdImpl
 * fills in the container, the listener and the ad info before ShowAdTask builds webLayout.
 * ShowAdTask, CloseAdTask and UiControllerListener then read and change these public fields,
 * mostly from tasks posted to the main thread. The static helpers report a render failure or a
 * successful show to diagnosis tracking and to the interaction listener, and open the privacy or
 * permission page in WebViewActivity. reportEvent sends view, click and close events to the event
 * reporter.
 */
package template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.manager.ActivityHelper;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ad.click.CommonActionHandler;
import app.common.AppContextHolder;
import app.common.SdkLog;
import app.monitor.AdInfoCache;

import analytics.diagnosis.DiagnosisTracker;

import app.event.AdEventReporter;

public final class TemplateUIController {

    public BaseAdInfo adInfo;
    public ViewGroup container;
    public final AdEventReporter<BaseAdInfo> eventTracker;
    public TemplateAd.TemplateAdInteractionListener interactionListener;
    /**
     * Start time given to both diagnosis records as the load's starting point.
     */
    public long loadStartTime;
    /**
     * Carries out what a click leads to. It reports through the same eventTracker, and
     * TemplateAdImpl.destroy releases it.
     */
    public final CommonActionHandler<BaseAdInfo> actionHandler;
    public TemplateWebLayout webLayout;

    /** What the ad's page asks for through the JS bridge; called on the bridge's thread. */
    public interface AdEventListener {
        void onClick(String area);

        void onClose();

        void onClickAppPrivacy();

        void onClickAppPermission();
    }

    /**
     * Reads the app context after checkInitialized. The reporter and the click handler are built
     * from that context once, and the controller keeps them for its whole life.
     */
    public TemplateUIController() {
        AppContextHolder.checkInitialized();
        Context context = AppContextHolder.appContext;
        this.eventTracker = new AdEventReporter<>(context);
        this.actionHandler = new CommonActionHandler<>(context, this.eventTracker);
    }

    public static void notifyCreateViewFailed(TemplateUIController templateUIController, MimoAdError mimoAdError) {
        SdkLog.error("TemplateUIController", "notifyLoadFailed error.code=" + mimoAdError.ERROR_CODE + ",error.msg=" + mimoAdError.ERROR_MSG);
        // Records the failure under LOAD and create_view_fail before the listener hears of it.
        DiagnosisTracker.trackInfo(templateUIController.adInfo.getUpId(), templateUIController.adInfo, "LOAD", "create_view_fail", templateUIController.loadStartTime, "createViewFailed");
        TemplateAd.TemplateAdInteractionListener templateAdInteractionListener = templateUIController.interactionListener;
        if (templateAdInteractionListener != null) {
            templateAdInteractionListener.onAdRenderFailed(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
        }
    }

    public static void openWebActivity(TemplateUIController templateUIController, String url) {
        try {
            if (!TextUtils.isEmpty(url) && templateUIController.container != null) {
                Activity activity = ActivityHelper.findActivity(templateUIController.container);
                // No page opens unless an Activity is found for the container and it is neither finishing nor
                // destroyed.
                if (activity != null && !ActivityHelper.isFinishingOrDestroyed(activity)) {
                    // The ad is cached under its id, the same value sent as the "id" extra, so the
                    // started activity receives the id and not the ad object.
                    AdInfoCache.put(templateUIController.adInfo.getId(), templateUIController.adInfo);
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", templateUIController.adInfo.getId());
                    intent.putExtra("load_url", url);
                    intent.putExtra("config", "mimosdk_adfeedback");
                    activity.startActivity(intent);
                    SdkLog.info("TemplateUIController", "startWebActivity");
                }
            }
        } catch (Exception e) {
            // A failure to open the page is only logged, and the request has no other effect.
            SdkLog.errorWithThrowable("TemplateUIController", "showWebActivity", e);
        }
    }

    public static void notifyViewShown(TemplateUIController templateUIController) {
        SdkLog.error("TemplateUIController", "notifyViewCreated");
        templateUIController.reportEvent(AdEvent.VIEW);
        DiagnosisTracker.trackInfo(templateUIController.adInfo.getUpId(), templateUIController.adInfo, "LOAD", "load_success", templateUIController.loadStartTime, "");
        TemplateAd.TemplateAdInteractionListener templateAdInteractionListener = templateUIController.interactionListener;
        if (templateAdInteractionListener != null) {
            templateAdInteractionListener.onAdShow();
        }
    }

    public final void reportEvent(AdEvent adEvent) {
        AdEventReporter<BaseAdInfo> adEventReporter = this.eventTracker;
        if (adEventReporter == null) {
            return;
        }
        // Only a click carries the layout's recorded view event info. View and close events pass
        // null, so a close still reports after CloseAdTask has set webLayout to null.
        if (adEvent == AdEvent.CLICK) {
            AdEventReporter<BaseAdInfo> adEventReporter2 = this.eventTracker;
            BaseAdInfo baseAdInfo = this.adInfo;
            adEventReporter2.trackEvent(adEvent, baseAdInfo, this.webLayout.getViewEventInfo());
            return;
        }
        adEventReporter.trackEvent(adEvent, this.adInfo, null);
    }
}
