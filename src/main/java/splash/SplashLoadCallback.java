/*
 * Receives the ad request result and gets the splash image ready. On success it takes the first ad
 * and shows it at once if its image is already cached. Otherwise it registers an
 * ImageDownloadCallback and starts the download, whose callback later calls showAd. An empty list
 * or a null first entry is reported as ERROR_2001. A request failure passes its own code and
 * message to onAdLoadFailed.
 */
package splash;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.SdkLog;
import app.ads.dispatch.AdLoadCallback;
import app.ads.error.AdError;
import app.resource.ResourceCache;

import java.util.ArrayList;

public final class SplashLoadCallback implements AdLoadCallback {
    private static final String TAG = "SplashAdImpl";
    public final SplashAdController controller;

    public SplashLoadCallback(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess2(ArrayList infos) {
        SdkLog.debug(TAG, "onLoad() onSuccess()");
        BaseAdInfo adInfo = null;
        // Only the first ad is used, and any others are ignored. The assignment inside the
        // condition runs only when the list is non-empty.
        if (infos.size() <= 0 || (adInfo = (BaseAdInfo) infos.get(0)) == null) {
            MimoAdError error = MimoAdError.ERROR_2001;
            int errorCode = error.ERROR_CODE;
            String errorMsg = error.ERROR_MSG;
            SdkLog.error(TAG, "notifyLoadFailed error.code=" + errorCode + ",error.msg=" + errorMsg);
            SplashAd.SplashAdListener listener = this.controller.listener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, errorMsg);
            }
            return;
        }
        
        String imageUrl = adInfo.getAssetImageUrl();
        boolean useMsaDiskLruCache = adInfo.isUseMsaDiskLruCache();
        ResourceCache resourceCache = this.controller.resourceCache;
        // A non-empty path means the image is already cached, so no download is needed.
        String imgLocalPath = resourceCache.loadResourcePath(imageUrl, useMsaDiskLruCache);
        if (!TextUtils.isEmpty(imgLocalPath)) {
            SdkLog.debugObjects(TAG, "Resource is cached: ", imageUrl);
            adInfo.setImgLocalPath(imgLocalPath);
            this.controller.showAd(adInfo);
        } else {
            SdkLog.debugObjects(TAG, "Start download resource: ", imageUrl);
            // The listener is registered before startDownload, so the download's result has a
            // callback to reach.
            resourceCache.addListener(this.controller.new ImageDownloadCallback(adInfo));
            resourceCache.startDownload(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    @Override
    public final void onFailure(AdError errorInfo) {
        SdkLog.error(TAG, "loadAndShow onFailure errorCode=" + errorInfo.code);
        SdkLog.error(TAG, "notifyLoadFailed error.code=" + errorInfo.code + ",error.msg=" + errorInfo.message);
        SplashAd.SplashAdListener listener = this.controller.listener;
        if (listener != null) {
            listener.onAdLoadFailed(errorInfo.code, errorInfo.message);
        }
    }
}
