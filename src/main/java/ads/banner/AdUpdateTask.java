/*
 * Worker-thread step of an ad update. It takes the first ad of the result and passes it to
 * updateAd once its image is on disk, either at once from the cache or, through a
 * ResourceDownloadCallback, after a download finishes.
 */
package ads.banner;

import android.text.TextUtils;

import app.common.SdkLog;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public final class AdUpdateTask implements Runnable {
    public final AdUpdateListener owner;
    public final List ads;

    public AdUpdateTask(AdUpdateListener owner, ArrayList ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public void run() {
        List ads = this.ads;
        // An empty or null list ends the update with only a debug log, whereas the initial load
        // reports an error in the same case.
        if (ads == null || ads.size() == 0) {
            SdkLog.debug("BannerAdImpl", "updateLoadAd no ad ");
            return;
        }

        BannerAdImpl adImpl = owner.owner;
        BaseAdInfo bannerAd = (BaseAdInfo) ads.get(0);

        String assetImageUrl = bannerAd.getAssetImageUrl();
        String localPath = adImpl.resourceCache.loadResourcePath(assetImageUrl, bannerAd.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            SdkLog.debugObjects("BannerAdImpl", "Resource is cached: ", assetImageUrl);
            bannerAd.setImgLocalPath(localPath);
            adImpl.updateAd(bannerAd);
        } else {
            SdkLog.debugObjects("BannerAdImpl", "Start download resource: ", assetImageUrl);
            // The callback carries the requested URL so that it can ignore completions for other
            // URLs.
            adImpl.resourceCache.addListener(new ResourceDownloadCallback(adImpl, assetImageUrl, bannerAd));
            adImpl.resourceCache.startDownload(assetImageUrl, bannerAd.isUseMsaDiskLruCache());
        }
    }
}
