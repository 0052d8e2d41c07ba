/*
 * Download callback for an updated banner ad. When the matching image finishes, it records the
 * local path on the ad and passes the ad to updateAd; failures are only logged.
 */
package ads.banner;

import android.text.TextUtils;

import app.common.SdkLog;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import app.resource.ResourceCache;

public final class ResourceDownloadCallback implements ResourceCache.ResourceCallback {
    public final BannerAdImpl owner;
    public final String requestedUrl;
    public final BaseAdInfo adInfo;

    public ResourceDownloadCallback(BannerAdImpl owner, String requestedUrl, BaseAdInfo adInfo) {
        this.owner = owner;
        this.requestedUrl = requestedUrl;
        this.adInfo = adInfo;
    }

    @Override
    public void onSuccess(String url) {
        // Completions for any URL other than the requested one are skipped.
        if (!TextUtils.equals(requestedUrl, url)) {
            return;
        }
        BannerAdImpl adImpl = owner;
        BaseAdInfo baseAdInfo = adInfo;
        // The path is read again from the cache, using the ad's cache flag, because the callback
        // receives only the URL.
        baseAdInfo.setImgLocalPath(adImpl.resourceCache.loadResourcePath(url, baseAdInfo.isUseMsaDiskLruCache()));
        adImpl.updateAd(baseAdInfo);
    }


    @Override
    public void onFailed(String url) {
        SdkLog.debugObjects("BannerAdImpl", "handleUpdateResource onResourceDownloadFailed ", url);
    }
}
