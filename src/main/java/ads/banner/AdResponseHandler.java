/*
 * Processes a banner load response on a worker thread, using only the first ad of the list. An
 * empty or null list, or a null first ad, reports the 2001 load error to the owner's listener.
 * Otherwise the handler may pass the ad's DSP weights to a mediation listener. It then either
 * takes the cached image at once and posts the success notice to the main thread, or registers a
 * callback on the owner's resource cache and starts a download.
 */
package ads.banner;

import android.text.TextUtils;

import app.common.SdkLog;
import app.common.TaskRunner;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class AdResponseHandler implements Runnable {
    public final BannerAdImpl owner;
    public final List ads;

    public AdResponseHandler(BannerAdImpl owner, ArrayList ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public void run() {
        SdkLog.debug("BannerAdImpl", "handleAdResponse");
        BannerAdImpl owner = this.owner;
        List ads = this.ads;
        // A size of zero or less counts as empty. When the listener is null, the failure is only
        // logged.
        if (ads == null || ads.size() <= 0) {
            MimoAdError loadError = MimoAdError.ERROR_2001;
            int errorCode = loadError.ERROR_CODE;
            String errorMsg = loadError.ERROR_MSG;
            SdkLog.error("BannerAdImpl", "notifyLoadFailederrorCode=" + errorCode + ",errorMsg=" + errorMsg);
            BannerAd.BannerLoadListener listener = owner.bannerListener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, errorMsg);
            }
            return;
        }
        // Any ads after the first are ignored.
        BaseAdInfo ad = (BaseAdInfo) ads.get(0);
        if (ad == null) {
            MimoAdError loadError = MimoAdError.ERROR_2001;
            int errorCode = loadError.ERROR_CODE;
            String errorMsg = loadError.ERROR_MSG;
            SdkLog.error("BannerAdImpl", "notifyLoadFailederrorCode=" + errorCode + ",errorMsg=" + errorMsg);
            BannerAd.BannerLoadListener listener = owner.bannerListener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, errorMsg);
            }
            return;
        }
        // Hand the DSP weights to the mediation adapter's listener through reflection
        if (ad.getDspWeight() == null) {
            SdkLog.debug("BannerAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            try {
                // The weights are handed over only when the listener's class string contains the
                // adapter name. The setter is looked up by class name, so any reflection failure
                // is logged and loading continues.
                if (owner.bannerListener.getClass().toString().contains("MiMoAdBannerNewAdapter")) {
                    Method method = Class.forName("com.xiaomi.ad.mediation.mimo.MediationBannerAdLoadListener")
                            .getMethod("setDspWeight", JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(owner.bannerListener, ad.getDspWeight());
                }
            } catch (Exception e) {
                SdkLog.errorWithThrowable("BannerAdImpl", "callBackDataToMediation:", e);
            }
        }
        String url = ad.getAssetImageUrl();
        // A non-empty path means the image is already stored locally; the ad's cache flag selects
        // which disk cache is checked.
        String localPath = owner.resourceCache.loadResourcePath(url, ad.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            SdkLog.debugObjects("BannerAdImpl", "Resource is cached: ", url);
            ad.setImgLocalPath(localPath);
            // currentAd is assigned before the notice is posted, so it is already set when the
            // notice runs on the main thread.
            owner.currentAd = ad;
            TaskRunner.runOnMainThread(new LoadSuccessNotifier(owner));
        } else {
            SdkLog.debugObjects("BannerAdImpl", "Start download resource: ", url);
            // On this path, currentAd is not set and no success is posted here; both are left to
            // the registered callback.
            owner.resourceCache.addListener(owner.new ResourceLoadCallback(ad));
            owner.resourceCache.startDownload(url, ad.isUseMsaDiskLruCache());
        }
    }
}
