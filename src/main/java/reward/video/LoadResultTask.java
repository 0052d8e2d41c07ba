/*
 * Processes a successful ad response. It takes the first ad info, reports the request success, and
 * records template and ad data on RewardVideoAdImpl. For the image, icon, screenshots and video,
 * it either uses a cached local path and marks that resource ready or starts a download; a
 * resource that does not apply, or has no URL, is marked ready at once. The run ends with
 * onAllResourcesReady, which completes the load immediately if nothing had to be downloaded;
 * otherwise ResourceDownloadListener finishes it as downloads report back.
 */
package reward.video;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.SdkLog;
import app.monitor.AdInfoCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import app.resource.ResourceCache;

public final class LoadResultTask implements Runnable {
    public LoadResultTask(RewardVideoAdImpl impl, ArrayList adInfos) {
        super();
        this.impl = impl;
        this.adInfos = adInfos;
    }
    
    public final List adInfos;

    public final RewardVideoAdImpl impl;

    @Override
    public final void run() {
        RewardVideoAdImpl impl = this.impl;
        List adInfos = this.adInfos;
        // A null or empty list skips to the ERROR_2001 report at the end; only the first ad info
        // in the list is used.
        if (adInfos != null && adInfos.size() > 0) {
            BaseAdInfo adInfo = (BaseAdInfo) adInfos.get(0);
            // A null first entry is reported with the same ERROR_2001 code and message, sent
            // straight to the listener on this executor thread rather than posted to the main
            // thread.
            if (adInfo == null) {
                int errCode = MimoAdError.ERROR_2001.ERROR_CODE;
                String errMsg = MimoAdError.ERROR_2001.ERROR_MSG;
                SdkLog.error("RewardVideoAdImpl", "notifyLoadFailed error.code=" + errCode + ",error.msg=" + errMsg);
                RewardVideoAd.RewardVideoLoadListener loadListener = impl.loadListener;
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(errCode, errMsg);
                }
                return;
            }
            // onAdRequestSuccess only says the request returned an ad; onAdLoadSuccess comes
            // later, once every needed resource is local.
            RewardVideoAd.RewardVideoLoadListener loadListener = impl.loadListener;
            if (loadListener != null) {
                SdkLog.debug("RewardVideoAdImpl", "onAdRequestSuccess");
                loadListener = impl.loadListener;
                loadListener.onAdRequestSuccess();
            }
            impl.templateType = RewardTemplateType.typeOf(adInfo);
            // The ad id is the cache key here, and prepareLaunchIntent passes the same id to the
            // ad activity.
            AdInfoCache.put(adInfo.getId(), adInfo);
            if (adInfo.getDspWeight() == null) {
                SdkLog.debug("RewardVideoAdImpl", "callBackDataToMediation:  jsonArray is null");
            } else {
                // hand the DSP weights to the mediation adapter, if that is the listener
                try {
                    String listenerClassName = loadListener.getClass().toString();
                    if (listenerClassName.contains("MiMoAdRewardVideoAdapter")) {
                        // Looks up a setDspWeight method taking a JSONArray by class name and
                        // invokes it on the listener. A missing class or method, or a listener of
                        // another type, throws; the exception is only logged, so loading goes on.
                        Method method = Class.forName("com.xiaomi.ad.mediation.mimo.MediationRewardVideoLoadListener")
                                .getMethod("setDspWeight", JSONArray.class);
                        method.setAccessible(true);
                        method.invoke(loadListener, adInfo.getDspWeight());
                    }
                } catch (Exception e) {
                    SdkLog.debugWithException("RewardVideoAdImpl", "callBackDataToMediation:", e);
                }
            }
            // adInfo must be stored before any download starts, because ResourceDownloadListener
            // matches each finished URL against impl.adInfo and does nothing while it is null; the
            // template checks below read it too.
            impl.adInfo = adInfo;
            String assetImageUrl = adInfo.getAssetImageUrl();
            boolean isEmpty = TextUtils.isEmpty(assetImageUrl);
            ResourceCache resourceCache = impl.resourceLoader;
            // With no image URL there is nothing to fetch, so the image counts as ready. A cached
            // path is attached right away; a started download leaves imageReady for the download
            // callback to set.
            if (!isEmpty) {
                String imgLocalPath = resourceCache.loadResourcePath(assetImageUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(imgLocalPath)) {
                    SdkLog.debugObjects("RewardVideoAdImpl", "Start download resource: ", assetImageUrl);
                    impl.downloadResource(assetImageUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    SdkLog.debugObjects("RewardVideoAdImpl", "Resource is cached: ", assetImageUrl);
                    adInfo.setImgLocalPath(imgLocalPath);
                    impl.imageReady = true;
                }
            } else {
                impl.imageReady = true;
            }
            // The icon is fetched for ads not shown on the template page, and for template types
            // that need an app icon; in every other case iconReady is set without fetching.
            if (!com.google.gson.internal.TemplateTypeChecks.usesTemplatePage(impl.adInfo.getTemplateType()) || impl.templateType.isNeedDownloadAppIconResource()) {
                String iconUrl = adInfo.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    String iconLocalPath = resourceCache.loadResourcePath(iconUrl, adInfo.isUseMsaDiskLruCache());
                    if (TextUtils.isEmpty(iconLocalPath)) {
                        SdkLog.debugObjects("RewardVideoAdImpl", "Start download resource: ", iconUrl);
                        impl.downloadResource(iconUrl, adInfo.isUseMsaDiskLruCache());
                    } else {
                        SdkLog.debugObjects("RewardVideoAdImpl", "Resource is cached: ", iconUrl);
                        adInfo.setIconLocalPath(iconLocalPath);
                        impl.iconReady = true;
                    }
                } else {
                    impl.iconReady = true;
                }
            } else {
                impl.iconReady = true;
            }
            if (com.google.gson.internal.TemplateTypeChecks.usesTemplatePage(impl.adInfo.getTemplateType())) {
                RewardTemplateType templateType = impl.templateType;
                // Screenshots are fetched only for the two TEMPLATE_6 layouts on the template
                // page; every other case marks them ready.
                if (templateType == RewardTemplateType.TEMPLATE_6 || templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL) {
                    HashMap screenshotsLoaded = impl.screenshotsLoaded;
                    // The maps are cleared so that URLs tracked for an earlier ad do not count
                    // toward this one's readiness.
                    screenshotsLoaded.clear();
                    HashMap screenshotsDone = impl.screenshotsDone;
                    screenshotsDone.clear();
                    HashMap localScreenshotPaths = impl.localScreenshotPaths;
                    localScreenshotPaths.clear();
                    List appScreenshotUrls = adInfo.getAppScreenshotUrls();
                    for (Object next : appScreenshotUrls) {
                        if (!TextUtils.isEmpty((String) next)) {
                            // Empty URLs are skipped. A cached screenshot goes straight into
                            // localScreenshotPaths. An uncached one is entered as neither done nor
                            // loaded before its download starts, so allScreenshotsReady stays
                            // false until its callback arrives. For example, with three URLs of
                            // which one is cached, screenshotsDone holds two false entries.
                            String screenshotLocalPath = resourceCache.loadResourcePath((String) next, adInfo.isUseMsaDiskLruCache());
                            if (!TextUtils.isEmpty(screenshotLocalPath)) {
                                SdkLog.debugObjects("RewardVideoAdImpl", "Resource is cached: ", screenshotLocalPath);
                                localScreenshotPaths.put((String) next, screenshotLocalPath);
                            } else {
                                screenshotsLoaded.put((String) next, Boolean.valueOf(false));
                                screenshotsDone.put((String) next, Boolean.valueOf(false));
                                SdkLog.debugObjects("RewardVideoAdImpl", "Start download resource: ", next);
                                impl.downloadResource((String) next, adInfo.isUseMsaDiskLruCache());
                            }
                        }
                    }
                    // If every screenshot was cached, screenshotsDone stays empty and this check
                    // is true. Otherwise readiness is decided later in the download callbacks.
                    if (impl.allScreenshotsReady()) {
                        adInfo.setAppScreenshotsLocalPath(localScreenshotPaths);
                        impl.screenshotsReady = true;
                    }
                } else {
                    impl.screenshotsReady = true;
                }
            } else {
                impl.screenshotsReady = true;
            }
            // Only video ads need the video file; for any other ad, videoReady is set at once.
            if (adInfo.isVideoAd()) {
                String videoLocalPath = resourceCache.loadResourcePath(adInfo.getVideoUrl(), adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(videoLocalPath)) {
                    SdkLog.debugObjects("RewardVideoAdImpl", "Start download resource: ", adInfo.getVideoUrl());
                    impl.downloadResource(adInfo.getVideoUrl(), adInfo.isUseMsaDiskLruCache());
                } else {
                    SdkLog.debugObjects("RewardVideoAdImpl", "Resource is cached: ", adInfo.getVideoUrl());
                    adInfo.setVideoLocalPath(videoLocalPath);
                    impl.videoReady = true;
                }
            } else {
                impl.videoReady = true;
            }
            // This completes the load now only if all four ready flags are set, which happens when
            // every needed resource was cached or absent.
            impl.onAllResourcesReady();
            return;
        }

        int errCode = MimoAdError.ERROR_2001.ERROR_CODE;
        String errMsg = MimoAdError.ERROR_2001.ERROR_MSG;
        SdkLog.error("RewardVideoAdImpl", "notifyLoadFailed error.code=" + errCode + ",error.msg=" + errMsg);
        RewardVideoAd.RewardVideoLoadListener loadListener = impl.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errCode, errMsg);
        }
    }
}
