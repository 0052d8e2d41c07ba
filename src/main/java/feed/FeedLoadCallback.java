/*
 * Handles the result of a feed ad request for one FeedAdImpl. Failures and empty results go
 * straight to the caller's listener. On success, the first ad is stored and onAdRequestSuccess is
 * reported. Its image, and for video ads its video, are taken from the cache or queued for
 * download through the shared loader. When nothing is left to download, the cache-ready notice is
 * posted at once; otherwise FeedAdImpl's download listener posts it later.
 */
package feed;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ads.error.AdError;
import app.ads.dispatch.AdLoadCallback;
import app.common.SdkLog;
import app.common.TaskRunner;
import app.resource.ResourceCache;

import java.util.ArrayList;

/**
 * 信息流广告加载回调，拉取成功后下载图片和视频资源，
 * 资源就绪后回调onAdResourceCached()
 */
public final class FeedLoadCallback implements AdLoadCallback {

    public final FeedAdImpl feedAdImpl;

    @Override
    public final void onFailure(AdError error) {
        SdkLog.error("FeedAdImpl", "loadAndShow onFailure errorCode=" + error.code);
        FeedAd.FeedLoadListener listener = feedAdImpl.listener;
        if (listener != null) {
            listener.onAdLoadFailed(error.code, error.message);
        }
    }

    @Override
    public final void onSuccess2(ArrayList adList) {
    
        // An empty list and a null first item both report ERROR_2001; only the first ad of a
        // non-empty list is used.
        if (adList.size() <= 0) {
            MimoAdError adError = MimoAdError.ERROR_2001;
            int errorCode = adError.ERROR_CODE;
            String message = adError.ERROR_MSG;
            FeedAd.FeedLoadListener listener = feedAdImpl.listener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, message);
            }
            return;
        }
        BaseAdInfo adInfo = (BaseAdInfo) adList.get(0);
        if (adInfo == null) {
            MimoAdError adError = MimoAdError.ERROR_2001;
            int errorCode = adError.ERROR_CODE;
            String message = adError.ERROR_MSG;
            FeedAd.FeedLoadListener listener = feedAdImpl.listener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, message);
            }
            return;
        }
        // 广告拉取成功，接下来预加载广告素材
    
        SdkLog.debug("FeedAdImpl", "onLoad() onSuccess()");
        // This is stored before any download starts because the download listener matches finished
        // URLs against this adInfo.
        feedAdImpl.adInfo = adInfo;
        
        FeedAd.FeedLoadListener listener = feedAdImpl.listener;
        if (listener != null) {
            // This is called on whatever thread delivers this callback, while the cache-ready and
            // download-failure notices are posted to the main thread.
            listener.onAdRequestSuccess();
        }
        
        // 图片素材
        String img = adInfo.getAssetImageUrl();
        ResourceCache manager = feedAdImpl.resourceLoader;
        // An ad with no image URL counts as image-ready.
        if (!TextUtils.isEmpty(img)) {
            String localPath = manager.loadResourcePath(img, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                // 图片资源未缓存，启动下载
                SdkLog.debugObjects("FeedAdImpl", "Start download resource: ", img);
                boolean useMsaDiskLruCache = adInfo.isUseMsaDiskLruCache();
                // One listener serves both downloads; this check keeps the video download from
                // registering a second one.
                if (feedAdImpl.resourceCallback == null) {
                    feedAdImpl.resourceCallback = feedAdImpl.new ResourceDownloadListener();
                    manager.addListener(feedAdImpl.resourceCallback);
                }
                manager.startDownload(img, useMsaDiskLruCache);
            } else {
                // 图片资源已缓存，无需重复下载
                SdkLog.debugObjects("FeedAdImpl", "Resource is cached: ", img);
                adInfo.setImgLocalPath(localPath);
                feedAdImpl.imageReady = true;
            }
        } else {
            feedAdImpl.imageReady = true;
        }
    
        // Non-video ads skip the video lookup and count as video-ready.
        boolean videoAd = adInfo.isVideoAd();
        if (videoAd) {
            String video = adInfo.getVideoUrl();
            String localPath = manager.loadResourcePath(video, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                SdkLog.debugObjects("FeedAdImpl", "Start download resource: ", video);
                boolean useMsaDiskLruCache = adInfo.isUseMsaDiskLruCache();
                if (feedAdImpl.resourceCallback == null) {
                    feedAdImpl.resourceCallback = feedAdImpl.new ResourceDownloadListener();
                    manager.addListener(feedAdImpl.resourceCallback);
                }
                manager.startDownload(video, useMsaDiskLruCache);
            } else {
                // 视频资源已缓存，无需重复下载
                SdkLog.debugObjects("FeedAdImpl", "Resource is cached: ", video);
                adInfo.setVideoLocalPath(localPath);
                feedAdImpl.videoReady = true;
            }
        } else {
            feedAdImpl.videoReady = true;
        }
    
    
        // Example: with the image cached and the video still downloading, imageReady is true and
        // videoReady is false, so nothing is posted here and the listener's onSuccess for the
        // video URL posts the notice later. With both assets cached, the notice is posted here.
        if (feedAdImpl.imageReady && feedAdImpl.videoReady) {
            TaskRunner.runOnMainThread(new CacheReadyNotifier(feedAdImpl));
            manager.removeListener(feedAdImpl.resourceCallback);
            feedAdImpl.resourceCallback = null;
        }
    }
    
    public FeedLoadCallback(FeedAdImpl feedAdImpl) {
        this.feedAdImpl = feedAdImpl;
    }
}
