/*
 * Limits concurrent ad requests to MAX_RUNNING. dispatch either moves a request into runningSet
 * and hands a RequestTask to the shared cached executor, or parks it in pendingQueue. When a task
 * ends, finishRequest frees its slot and promotes the oldest pending request, so waiting requests
 * start in arrival order. Both deques are shared state, read and changed only while holding this
 * object's monitor. The static helpers turn a server response into BaseAdInfo objects and build
 * the wrong-ad-type message.
 */
package app.ads.dispatch;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.ads.model.AdRequest;
import app.ads.model.AdResponse;
import app.common.SdkLog;
import app.common.TaskRunner;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求调度器
 */
public final class AdDispatcher {

    /**
     * FIFO of requests waiting for a free slot; poll in finishRequest takes the oldest first.
     */
    public final ArrayDeque<AdRequest> pendingQueue = new ArrayDeque<>();
    /**
     * Requests that hold a slot; its size is the count compared with MAX_RUNNING.
     */
    public final ArrayDeque<AdRequest> runningSet = new ArrayDeque<>();

    public static final AdDispatcher INSTANCE = new AdDispatcher();
    /** At most this many requests run at once; the rest wait in pendingQueue. */
    public static final int MAX_RUNNING = 5;

    /** The entry of an ad load: starts the request, or queues it while MAX_RUNNING are running. */
    public void dispatch(AdRequest request) {
        synchronized (this) {
            if (runningSet.size() >= MAX_RUNNING) {
                pendingQueue.add(request);
                return;
            }
            runningSet.add(request);
        }
        // Submitted after leaving the synchronized block, so the monitor is not held while the
        // task is handed over.
        TaskRunner.cachedExecutor.execute(new RequestTask(this, request));
    }

    public static String buildErrorMessage(AdDispatcher dispatcher, String upId, String adType) {
        dispatcher.getClass();
        String message = "Please use the correct access method";
        // Example: adType "0" with upId u gives the not-a-template message, "1" gives the
        // not-native one, and any other value, null included, keeps the generic text.
        if (TextUtils.equals(adType, String.valueOf(0))) {
            message = "Currently used upId: " + upId + " not a template type ad, please use the correct access method";
        } else if (TextUtils.equals(adType, String.valueOf(1))) {
            message = "Currently used upId: " + upId + " not a native type ad, please use the correct access method";
        }
        return message;
    }

    public static ArrayList<BaseAdInfo> parseAds(AdDispatcher dispatcher, AdResponse response) {
        dispatcher.getClass();
        ArrayList<BaseAdInfo> list = new ArrayList<>();
        if (response != null && response.isSuccessful()) {
            JSONArray ads = null;
            if (response.status == 0 && response.isSuccessful()) {
                ads = response.ads;
            }
            JSONObject config = response.config;
            // Each element becomes one BaseAdInfo in array order; a JSONException on one element
            // is logged and only that element is skipped.
            for (int i = 0; i < ads.length(); i++) {
                try {
                    JSONObject adJson = ads.getJSONObject(i);
                    BaseAdInfo baseAdInfo = GsonHolder.b().b(BaseAdInfo.class, adJson.toString());
                    if (config != null && baseAdInfo != null) {
                        try {
                            // optLong and optInt give 0 when a key is missing, so absent config
                            // fields set both values to 0.
                            long optLong = config.optLong("refreshInterval");
                            int optInt = config.optInt("carouselLimit");
                            baseAdInfo.setRefreshInterval(optLong);
                            baseAdInfo.setCirculationMaxTime(optInt);
                        } catch (Exception e) {
                            SdkLog.errorWithThrowable("Dispatcher", "addAdSdkInfo e : ", e);
                        }
                    }
                    list.add(baseAdInfo);
                } catch (JSONException ex) {
                    SdkLog.errorWithThrowable("Dispatcher", "parseResponse Exception e:", ex);
                }
            }
        }
        return list;
    }

    public static void finishRequest(AdDispatcher dispatcher, AdRequest request) {
        AdRequest nextRequest;
        synchronized (dispatcher) {
            // Frees the finished request's slot; promoting the next request under the same lock
            // keeps runningSet at or below MAX_RUNNING.
            dispatcher.runningSet.remove(request);
            if (dispatcher.pendingQueue.size() > 0) {
                nextRequest = dispatcher.pendingQueue.poll();
                dispatcher.runningSet.add(nextRequest);
            } else {
                nextRequest = null;
            }
        }
        if (nextRequest != null) {
            TaskRunner.cachedExecutor.execute(new RequestTask(dispatcher, nextRequest));
        }
    }
}
