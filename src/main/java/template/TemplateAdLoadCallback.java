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

/**
 * Turns the loader's result into calls on the owning TemplateAdImpl's load listener; every outcome
 * reaches the listener at most once.
 */
public final class TemplateAdLoadCallback implements AdLoadCallback {

    public final TemplateAdImpl adImpl;

    public TemplateAdLoadCallback(TemplateAdImpl templateAdImpl) {
        this.adImpl = templateAdImpl;
    }

    @Override
    public final void onFailure(AdError adError) {
        // The first log line carries only the code; the second repeats the code with the message
        // for the load-failed notice.
        SdkLog.error("TemplateAdImpl", "loadAndShow onFailure errorCode=" + adError.code);
        TemplateAdImpl templateAdImpl = this.adImpl;
        int i = adError.code;
        String str = adError.message;
        templateAdImpl.getClass();
        SdkLog.error("TemplateAdImpl", "notifyLoadFailed error.code=" + i + ",error.msg=" + str);
        TemplateAd.TemplateAdLoadListener templateAdLoadListener = templateAdImpl.loadListener;
        if (templateAdLoadListener != null) {
            // The listener is optional, so a failed load with no listener only leaves the two log
            // lines.
            templateAdLoadListener.onAdLoadFailed(i, str);
        }
    }

    @Override
    public final void onSuccess2(ArrayList<BaseAdInfo> arrayList) {
        int size = arrayList.size();
        TemplateAdImpl templateAdImpl = this.adImpl;
        // An empty result is reported as ERROR_2001 rather than treated as success.
        if (size <= 0) {
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            int i = mimoAdError.ERROR_CODE;
            String str = mimoAdError.ERROR_MSG;
            templateAdImpl.getClass();
            SdkLog.error("TemplateAdImpl", "notifyLoadFailed error.code=" + i + ",error.msg=" + str);
            TemplateAd.TemplateAdLoadListener templateAdLoadListener = templateAdImpl.loadListener;
            if (templateAdLoadListener != null) {
                templateAdLoadListener.onAdLoadFailed(i, str);
                return;
            }
            return;
        }
        // Only the first ad is used; any further entries in the list are ignored.
        BaseAdInfo baseAdInfo = arrayList.get(0);
        // A null first entry counts the same as an empty list and gets the same ERROR_2001
        // failure.
        if (baseAdInfo == null) {
            MimoAdError mimoAdError2 = MimoAdError.ERROR_2001;
            int i2 = mimoAdError2.ERROR_CODE;
            String str2 = mimoAdError2.ERROR_MSG;
            templateAdImpl.getClass();
            SdkLog.error("TemplateAdImpl", "notifyLoadFailed error.code=" + i2 + ",error.msg=" + str2);
            TemplateAd.TemplateAdLoadListener templateAdLoadListener2 = templateAdImpl.loadListener;
            if (templateAdLoadListener2 != null) {
                templateAdLoadListener2.onAdLoadFailed(i2, str2);
                return;
            }
            return;
        }
        SdkLog.debug("TemplateAdImpl", "onLoad() onSuccess()");
        templateAdImpl.getClass();
        JSONArray dspWeight = baseAdInfo.getDspWeight();
        if (dspWeight == null) {
            SdkLog.debug("TemplateAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            // Any reflection failure, including a missing class or method, is only logged, so a
            // load with weights still ends in onAdLoaded.
            try {
                // Hand the DSP weights to the mediation adapter's listener via reflection
                if (templateAdImpl.loadListener.getClass().toString().contains("MiMoAdTemplateAdapter")) {
                    Class<?> cls = Class.forName("com.xiaomi.ad.mediation.mimo.MediationTemplateAdLoadListener");
                    Class[] clsArr = {JSONArray.class};
                    Method method = cls.getMethod("setDspWeight", clsArr);
                    method.setAccessible(true);
                    method.invoke(templateAdImpl.loadListener, dspWeight);
                }
            } catch (Exception e) {
                SdkLog.debugWithException("TemplateAdImpl", "callBackDataToMediation:", e);
            }
        }
        SdkLog.debug("TemplateAdImpl", "handleAdRequestSuccess");
        // adInfo is stored before onAdLoaded so the listener can show the ad from inside that
        // callback.
        templateAdImpl.adInfo = baseAdInfo;
        TemplateAd.TemplateAdLoadListener templateAdLoadListener3 = templateAdImpl.loadListener;
        if (templateAdLoadListener3 != null) {
            templateAdLoadListener3.onAdLoaded();
        }
    }
}
