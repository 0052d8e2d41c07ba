/*
 * Runs on a worker thread after an ad request succeeds. It takes the first ad from the result,
 * reports request success, and may pass DSP weights to a mediation listener by reflection. For the
 * main image, an optional icon and an optional video, it either uses the cached local path and
 * sets the owner's readiness flag, or starts a download through the owner. The owner's download
 * callback sets the remaining flags. Both branches end in owner.onResourcesReady(), which does
 * nothing until all three flags are true.
 */
package app.ad.interstitial;

import android.text.TextUtils;

import com.google.gson.internal.TemplateTypeChecks;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.SdkLog;

import app.resource.ResourceCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class AdLoadTask implements Runnable {
    public final InterstitialAdImpl owner;
    /**
     * Raw list from the request callback; only element 0 is ever read, so any further ads are
     * ignored.
     */
    public final List adInfos;

    public AdLoadTask(InterstitialAdImpl owner, ArrayList arrayList) {
        this.owner = owner;
        this.adInfos = arrayList;
    }

    @Override
    public final void run() {
        // A null or empty result reports ERROR_2001; with no listener set, the task just returns.
        if (adInfos == null || adInfos.size() <= 0) {
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            int errorCode = mimoAdError.ERROR_CODE;
            String errorMsg = mimoAdError.ERROR_MSG;
            InterstitialAd.InterstitialAdLoadListener listener = owner.listener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, errorMsg);
                return;
            }
            return;
        }
        BaseAdInfo baseAdInfo = (BaseAdInfo) adInfos.get(0);
        if (baseAdInfo == null) {
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            int errorCode = mimoAdError.ERROR_CODE;
            String errorMsg = mimoAdError.ERROR_MSG;
            InterstitialAd.InterstitialAdLoadListener listener = owner.listener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, errorMsg);
                return;
            }
            return;
        }
        SdkLog.debug("InterstitialAdImpl", "notifyAdRequestSuccess");
        // Request success is reported before any resource is ready; load success comes later from
        // CacheSuccessTask.
        InterstitialAd.InterstitialAdLoadListener requestListener = owner.listener;
        if (requestListener != null) {
            requestListener.onAdRequestSuccess();
        }
        if (baseAdInfo.getDspWeight() == null) {
            SdkLog.debug("InterstitialAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            try {
                // The weights are pushed only when the listener's class name matches one of the
                // two adapter names.
                if (owner.listener.getClass().toString().contains("MiMoAdFullScreenInterstitialAdapter") || owner.listener.getClass().toString().contains("MiMoAdInterstitialAdapter")) {
                    // setDspWeight(JSONArray) is looked up by name, so if the class or method is
                    // absent the exception is logged below and loading continues.
                    Method setDspWeight = Class.forName("com.xiaomi.ad.mediation.mimo.MediationInterstitialAdLoadListener").getMethod("setDspWeight", JSONArray.class);
                    setDspWeight.setAccessible(true);
                    setDspWeight.invoke(owner.listener, baseAdInfo.getDspWeight());
                }
            } catch (Exception e) {
                SdkLog.debugWithException("InterstitialAdImpl", "callBackDataToMediation:", e);
            }
        }
        // This is the owner's shared ResourceManager, used here only for cache lookups.
        ResourceCache resourceCache = owner.resourceLoader;
        // Template ads also record their template type, which decides whether an icon is needed
        // and later whether a video frame is extracted.
        if (TemplateTypeChecks.isTemplate(baseAdInfo.getTemplateType())) {
            owner.adInfo = baseAdInfo;
            owner.templateType = InterstitialTemplateType.typeOf(baseAdInfo);
            String assetImageUrl = baseAdInfo.getAssetImageUrl();
            // An empty path means the resource is not cached yet, so the flag stays false until
            // the download callback sets it.
            String cachedImagePath = resourceCache.loadResourcePath(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachedImagePath)) {
                SdkLog.debugObjects("InterstitialAdImpl", "Start download resource: ", assetImageUrl);
                // Setting owner.adInfo first matters, because downloadResource builds its callback
                // from owner.adInfo and matches finished URLs against it.
                owner.downloadResource(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                SdkLog.debugObjects("InterstitialAdImpl", "Resource is cached: ", assetImageUrl);
                baseAdInfo.setImgLocalPath(cachedImagePath);
                owner.imageReady = true;
            }
            // An empty icon URL counts as ready, so a missing icon never blocks the load.
            if (owner.templateType.isNeedDownloadAppIconResource()) {
                String iconUrl = baseAdInfo.getIconUrl();
                if (TextUtils.isEmpty(iconUrl)) {
                    owner.iconReady = true;
                } else {
                    String cachedIconPath = resourceCache.loadResourcePath(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                    if (TextUtils.isEmpty(cachedIconPath)) {
                        SdkLog.debugObjects("InterstitialAdImpl", "Start download resource: ", iconUrl);
                        owner.downloadResource(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                    } else {
                        SdkLog.debugObjects("InterstitialAdImpl", "Resource is cached: ", iconUrl);
                        baseAdInfo.setIconLocalPath(cachedIconPath);
                        owner.iconReady = true;
                    }
                }
            } else {
                owner.iconReady = true;
            }
            // Non-video ads mark video as ready so the three-flag check can pass. For example,
            // with a cached image, no icon needed and no video, all flags are true here and
            // success is posted at once.
            if (baseAdInfo.isVideoAd()) {
                String videoUrl = baseAdInfo.getVideoUrl();
                String cachedVideoPath = resourceCache.loadResourcePath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(cachedVideoPath)) {
                    SdkLog.debugObjects("InterstitialAdImpl", "Start download resource: ", videoUrl);
                    owner.downloadResource(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
                } else {
                    SdkLog.debugObjects("InterstitialAdImpl", "Resource is cached: ", videoUrl);
                    baseAdInfo.setVideoLocalPath(cachedVideoPath);
                    owner.videoReady = true;
                }
            } else {
                owner.videoReady = true;
            }
            // This call may come while downloads are still running; it is then a no-op, and the
            // last successful download triggers the real completion.
            owner.onResourcesReady();
            return;
        }
        // In this non-template path templateType is not assigned, so it keeps any earlier value.
        owner.adInfo = baseAdInfo;
        String assetImageUrl = baseAdInfo.getAssetImageUrl();
        String cachedImagePath = resourceCache.loadResourcePath(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        if (TextUtils.isEmpty(cachedImagePath)) {
            SdkLog.debugObjects("InterstitialAdImpl", "Start download resource: ", assetImageUrl);
            owner.downloadResource(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        } else {
            SdkLog.debugObjects("InterstitialAdImpl", "Resource is cached: ", assetImageUrl);
            baseAdInfo.setImgLocalPath(cachedImagePath);
            owner.imageReady = true;
        }
        // Here the icon is fetched only for video ads; a non-video ad marks both icon and video
        // ready without looking at its icon URL.
        if (baseAdInfo.isVideoAd()) {
            String videoUrl = baseAdInfo.getVideoUrl();
            String cachedVideoPath = resourceCache.loadResourcePath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachedVideoPath)) {
                SdkLog.debugObjects("InterstitialAdImpl", "Start download resource: ", videoUrl);
                owner.downloadResource(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                SdkLog.debugObjects("InterstitialAdImpl", "Resource is cached: ", videoUrl);
                baseAdInfo.setVideoLocalPath(cachedVideoPath);
                owner.videoReady = true;
            }
            String iconUrl = baseAdInfo.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                owner.iconReady = true;
            } else {
                String cachedIconPath = resourceCache.loadResourcePath(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(cachedIconPath)) {
                    SdkLog.debugObjects("InterstitialAdImpl", "Start download resource: ", iconUrl);
                    owner.downloadResource(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                } else {
                    SdkLog.debugObjects("InterstitialAdImpl", "Resource is cached: ", iconUrl);
                    baseAdInfo.setIconLocalPath(cachedIconPath);
                    owner.iconReady = true;
                }
            }
        } else {
            owner.iconReady = true;
            owner.videoReady = true;
        }
        owner.onResourcesReady();
    }

}
