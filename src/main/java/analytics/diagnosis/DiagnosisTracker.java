/*
 * Builds diagnosis actions that describe an ad event and its outcome, and sends them through the
 * analytics library on a background executor. Both track methods fill the same parameters through
 * buildAction; only trackInfo includes the ad's first asset URL and ID. The static initializer
 * requires an initialized app context, so the class must not be used before that setup.
 */
package analytics.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;

import app.common.AppContextHolder;
import app.common.SdkLog;
import app.common.TaskRunner;
import app.network.NetworkUtils;

public final class DiagnosisTracker {
    public final static Analytics analytics;

    static {
        AppContextHolder.checkInitialized();

        analytics = Analytics.getInstance(AppContextHolder.appContext);
        // Debug output from the analytics library follows the app's debug mode.
        analytics.setDebugOn(AppContextHolder.debugMode);
    }

    public static void trackInfo(String upId, BaseAdInfo adInfo, String event, String result, long beginTime, String errorMsg) {
        AppContextHolder.checkInitialized();

        // adInfo must be non-null, and its numeric ID is sent as text.
        final Action action = buildAction(upId, adInfo.getFirstAssetUrl(), beginTime, AppContextHolder.appContext,
                event, result, String.valueOf(adInfo.getId()), errorMsg);
        send(action);


    }

    public static void trackEvent(String upId, String event, String result, String errorMsg, long beginTime) {
        AppContextHolder.checkInitialized();
        // Events not tied to an ad send empty url and adId values.
        final Action action = buildAction(upId, "", beginTime, AppContextHolder.appContext, event, result, "", errorMsg);
        send(action);
    }


    public static Action buildAction(String upId, String url, long beginTime, Context context, String event, String result, String adId,
                                      String errorMsg) {

        // Latency is measured when the action is built: a beginTime 250 ms in the past gives lat
        // 250.
        long duration = System.currentTimeMillis() - beginTime;
        final Action action = Actions.newCustomAction()
                .addParam("e", event)
                .addParam("upId", upId)
                .addParam("url", url)
                .addParam("lat", duration)
                .addParam("r", result)
                .addParam("adId", adId)
                .addParam("msg", errorMsg);

        // Every action also carries the package name, SDK version, network type, device ID and
        // business tag.
        action.addParam("pn", context.getPackageName())
                .addParam("ver", "5.2.3")
                .addParam("n", NetworkUtils.getNetworkType(context))
                .addParam("traceId", AppContextHolder.deviceId)
                .addParam("biz", "mimo");

        return action;
    }

    public static void send(Action action) {
        // When disabled, actions are dropped silently.
        if (!enabled) {
            return;
        }


        if (TextUtils.isEmpty(configKey)) {
            SdkLog.error("DiagnosisTracker", "Empty config key or null action");
            return;
        }
        // Tracking runs on the cached executor, so send returns before the action is delivered.
        TaskRunner.cachedExecutor.execute(new DiagnosisTrackTask(action));
    }


    /**
     * Public and mutable, and checked on every send.
     */
    public static boolean enabled = true;
    private static final String configKey = "systemadsolution_sdkdiagnosislog";
}
