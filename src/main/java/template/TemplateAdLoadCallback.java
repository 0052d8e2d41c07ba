/*
 * Turns the result of an ad request for TemplateAdImpl into load-listener calls. A failure
 * forwards the error's code and message, and a success with an empty list or a null first entry is
 * reported as ERROR_2001. Otherwise the first ad's DSP weights, when present, go by reflection to
 * a mediation listener. The ad is then stored in TemplateAdImpl.adInfo for a later show, and
 * onAdLoaded is called. With no load listener set, no callback is made, though a loaded ad is
 * still stored.
 */
package template;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.SdkLog;

import app.ads.error.AdError;

import app.ads.dispatch.AdLoadCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;

public final class TemplateAdLoadCallback implements AdLoadCallback {

    public final TemplateAdImpl adImpl;

    public TemplateAdLoadCallback(TemplateAdImpl templateAdImpl) {
        this.adImpl = templateAdImpl;
    }

    @Override
    public final void onFailure(AdError adError) {
        SdkLog.error("TemplateAdImpl", "loadAndShow onFailure errorCode=" + adError.code);
        TemplateAdImpl templateAdImpl = this.adImpl;
        int errorCode = adError.code;
        String errorMsg = adError.message;
        SdkLog.error("TemplateAdImpl", "notifyLoadFailed error.code=" + errorCode + ",error.msg=" + errorMsg);
        TemplateAd.TemplateAdLoadListener templateAdLoadListener = templateAdImpl.loadListener;
        if (templateAdLoadListener != null) {
            templateAdLoadListener.onAdLoadFailed(errorCode, errorMsg);
        }
    }

    @Override
    public final void onSuccess2(ArrayList<BaseAdInfo> arrayList) {
        int size = arrayList.size();
        TemplateAdImpl templateAdImpl = this.adImpl;
        // A list size is never negative, so this branch is the empty-list case.
        if (size <= 0) {
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            int errorCode = mimoAdError.ERROR_CODE;
            String errorMsg = mimoAdError.ERROR_MSG;
            SdkLog.error("TemplateAdImpl", "notifyLoadFailed error.code=" + errorCode + ",error.msg=" + errorMsg);
            TemplateAd.TemplateAdLoadListener templateAdLoadListener = templateAdImpl.loadListener;
            if (templateAdLoadListener != null) {
                templateAdLoadListener.onAdLoadFailed(errorCode, errorMsg);
                return;
            }
            return;
        }
        // Only the first ad is kept: with two entries, the second is dropped.
        BaseAdInfo baseAdInfo = arrayList.get(0);
        if (baseAdInfo == null) {
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            int errorCode = mimoAdError.ERROR_CODE;
            String errorMsg = mimoAdError.ERROR_MSG;
            SdkLog.error("TemplateAdImpl", "notifyLoadFailed error.code=" + errorCode + ",error.msg=" + errorMsg);
            TemplateAd.TemplateAdLoadListener templateAdLoadListener = templateAdImpl.loadListener;
            if (templateAdLoadListener != null) {
                templateAdLoadListener.onAdLoadFailed(errorCode, errorMsg);
                return;
            }
            return;
        }
        SdkLog.debug("TemplateAdImpl", "onLoad() onSuccess()");
        JSONArray dspWeight = baseAdInfo.getDspWeight();
        if (dspWeight == null) {
            SdkLog.debug("TemplateAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            // The match is on the text of the listener's class name, so only such a listener gets
            // the weights. Any failure here, such as the class not being found, is only logged,
            // and the load still succeeds.
            try {
                // Hand the DSP weights to the mediation adapter's listener via reflection
                if (templateAdImpl.loadListener.getClass().toString().contains("MiMoAdTemplateAdapter")) {
                    Class<?> cls = Class.forName("com.xiaomi.ad.mediation.mimo.MediationTemplateAdLoadListener");
                    Method method = cls.getMethod("setDspWeight", JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(templateAdImpl.loadListener, dspWeight);
                }
            } catch (Exception e) {
                SdkLog.debugWithException("TemplateAdImpl", "callBackDataToMediation:", e);
            }
        }
        SdkLog.debug("TemplateAdImpl", "handleAdRequestSuccess");
        // The ad is stored before onAdLoaded, so a show called from inside that callback already
        // finds it.
        templateAdImpl.adInfo = baseAdInfo;
        TemplateAd.TemplateAdLoadListener templateAdLoadListener = templateAdImpl.loadListener;
        if (templateAdLoadListener != null) {
            templateAdLoadListener.onAdLoaded();
        }
    }
}
