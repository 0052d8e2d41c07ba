/*
 * Finishes a native ad load after the load callback posts it to the main thread. Only the first ad
 * of the result list is used. If that ad carries DSP weight data, the data is handed to a
 * mediation listener through reflection. The ad is then stored in the shared controller, and a
 * wrapper around it goes to the app's load listener. A null or empty list, or a null first ad, is
 * reported as ERROR_2001 instead.
 */
package ad.nativead;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.SdkLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class NativeAdLoadRunnable implements Runnable {

    public final NativeAdLoadCallback callback;
    public final List adInfoList;

    public NativeAdLoadRunnable(NativeAdLoadCallback callback, ArrayList adInfoList) {
        this.callback = callback;
        this.adInfoList = adInfoList;
    }

    @Override
    public final void run() {
        NativeAdLoadContext loadContext = callback.loadContext;
        List adInfoList = this.adInfoList;
        // Only index 0 is used: with three ads, the other two are dropped.
        if (adInfoList != null && adInfoList.size() > 0) {
            BaseAdInfo adInfo = (BaseAdInfo) adInfoList.get(0);
            if (adInfo != null) {
                // Without DSP weight data, the mediation step is skipped, but the load still
                // succeeds.
                if (adInfo.getDspWeight() == null) {
                    SdkLog.debug("NativeAdImpl", "callBackDataToMediation:  jsonArray is null");
                } else {
                    // Hand the DSP weight to the mediation adapter's listener, if that is the receiver.
                    try {
                        // If the listener is null, the exception raised here is caught and logged
                        // below, and the load still proceeds.
                        Class callbackClass = loadContext.listener.getClass();
                        // The match is made on the class's toString text, so any listener class
                        // whose name contains this substring qualifies.
                        if (callbackClass.toString().contains("MiMoAdFeedAdapter")) {
                            // If this class is absent, or the listener does not implement it, the
                            // lookup or invoke throws and the catch below only logs it.
                            Class listenerClass = Class.forName("com.xiaomi.ad.mediation.mimo.MediationFeedAdLoadListener");
                            Method setDspWeight = listenerClass.getMethod("setDspWeight", JSONArray.class);
                            setDspWeight.setAccessible(true);
                            setDspWeight.invoke(loadContext.listener, adInfo.getDspWeight());
                        }
                    } catch (Exception exception) {
                        SdkLog.debugWithException("NativeAdImpl", "callBackDataToMediation:", exception);
                    }
                }
                NativeAdUIController controller = loadContext.controller;
                // Storing the ad here lets later click and show tracking report it.
                controller.adInfo = adInfo;
                // The wrapper is filled in ad mode rather than list mode, so the listener's
                // getters read this ad.
                NativeAdInfoWrapper nativeAdInfoWrapper = new NativeAdInfoWrapper();
                nativeAdInfoWrapper.data = adInfo;
                NativeAd.NativeAdLoadListener listener = loadContext.listener;
                if (listener != null) {
                    listener.onAdLoadSuccess(nativeAdInfoWrapper);
                }
            } else {
                MimoAdError mimoAdError = MimoAdError.ERROR_2001;
                int code = mimoAdError.ERROR_CODE;
                String msg = mimoAdError.ERROR_MSG;
                NativeAd.NativeAdLoadListener listener = loadContext.listener;
                if (listener != null) {
                 listener.onAdLoadFailed(code, msg);
                }
            }
        } else {
            // A null or empty result list is reported with the same error as a null first ad.
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            int code = mimoAdError.ERROR_CODE;
            String msg = mimoAdError.ERROR_MSG;
            NativeAd.NativeAdLoadListener listener = loadContext.listener;
            if (listener != null) {
             listener.onAdLoadFailed(code, msg);
            }
        }
    }
}
