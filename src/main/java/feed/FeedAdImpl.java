/*
 * Holds the state of one feed ad load: the caller's listener, the fetched ad info, readiness flags
 * for image and video, and the UI controller used to show it. FeedLoadCallback fills adInfo and
 * starts downloads. The inner listener, registered with the shared ResourceManager, records each
 * finished download's local path and, once both flags are true, posts CacheReadyNotifier and
 * detaches. A failed download of either asset posts LoadFailedNotifier instead.
 */
package feed;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ads.error.AdError;
import app.common.SdkLog;
import app.common.TaskRunner;
import app.resource.ResourceCache;
import app.resource.ResourceManager;

/**
 * 信息流广告实现类
 * 负责业务逻辑
 */
public final class FeedAdImpl {
    // Instance fields
    public FeedAd.FeedLoadListener listener;
    public final ResourceManager resourceLoader;

    public BaseAdInfo adInfo;
    /**
     * Becomes true when the image is found in the cache, finishes downloading, or the ad has no
     * image; together with videoReady it gates the cache-ready callback.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;

    public final FeedUIController uiController;
    /**
     * Set only while a download is pending; FeedLoadCallback creates and registers it once, and it
     * is cleared when the assets are ready or one fails.
     */
    public ResourceDownloadListener resourceCallback;

    public FeedAdImpl() {
        resourceLoader = ResourceManager.INSTANCE;
        uiController = new FeedUIController();
    }

    


    /**
     * 资源下载监听器 - 实现ResourceCache的回调接口
     * 处理图片和视频资源的下载结果
     */
    public final class ResourceDownloadListener implements ResourceCache.ResourceCallback {

        @Override
        public final void onFailed(String url) {
            SdkLog.error("FeedAdImpl", "Resource download failed: " + url);
            
            // 检查是否是当前广告的资源
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl()) || TextUtils.equals(url, adInfo.getVideoUrl()))) {
                // The loader is a shared singleton, so results for other URLs also arrive here;
                // only a URL matching this ad's image or video reports ERROR_3000.
                AdError adError = new AdError(MimoAdError.ERROR_3000);
                TaskRunner.runOnMainThread(new LoadFailedNotifier(FeedAdImpl.this, adError));
                
                // Detaching on the first failure means a later result for the other asset is
                // ignored, so the caller hears about the failure once.
                resourceLoader.removeListener(this);
                resourceCallback = null;

            }
        }

        @Override
        public final void onSuccess(String url) {
            SdkLog.debugObjects("FeedAdImpl", "Resource download successful: ", url);

            
            // 检查是否是当前广告的资源
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    // 图片资源下载完成，更新本地路径
                    imageReady = true;
                    // The callback carries only the URL, so the local path is looked up in the
                    // cache again.
                    String localPath = resourceLoader.loadResourcePath(url, adInfo.isUseMsaDiskLruCache());
                    adInfo.setImgLocalPath(localPath);
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    // 视频资源下载完成，更新本地路径
                    videoReady = true;
                    String localPath = resourceLoader.loadResourcePath(url, adInfo.isUseMsaDiskLruCache());
                    adInfo.setVideoLocalPath(localPath);
                }
            }

    
            // 所有资源都已就绪
            if (imageReady && videoReady) {
                // 通知资源已缓存
                TaskRunner.runOnMainThread(new CacheReadyNotifier(FeedAdImpl.this));
                
                // 移除回调
                resourceLoader.removeListener(resourceCallback);
                resourceCallback = null;
            }

        }
    }
}
