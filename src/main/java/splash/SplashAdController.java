/*
 * Drives the showing of a loaded splash ad. showAd first notifies onAdLoaded, then checks that an
 * ad and a container exist and that the ad image has a local path. It copies the listener,
 * container, template type, ad and start time onto the shared SplashUiController and posts
 * ShowAdRunnable to the main thread. ImageDownloadCallback handles an image that had to be
 * downloaded. For its own image URL, it records the local path and calls showAd on success, or
 * reports ERROR_3000 on failure, and then unregisters itself.
 */
package splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.manager.ActivityHelper;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.SdkLog;
import app.common.TaskRunner;
import app.monitor.CurrentActivity;
import app.resource.ResourceCache;
import app.resource.ResourceManager;

public final class SplashAdController {
    public SplashAd.SplashAdListener listener;

    public ViewGroup container;

    public final SplashUiController uiController = new SplashUiController();

    public final ResourceManager resourceCache = ResourceManager.INSTANCE;

    public final class ImageDownloadCallback implements ResourceCache.ResourceCallback {
        public final BaseAdInfo adInfo;

        public ImageDownloadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public final void onSuccess(String imageUrl) {
            SdkLog.debugObjects("SplashAdImpl", "Resource download successful: ", imageUrl);
            BaseAdInfo adInfo = this.adInfo;
            // Results for other URLs, or a null ad, are ignored and leave this callback
            // registered.
            if (adInfo == null || !TextUtils.equals(imageUrl, adInfo.getAssetImageUrl())) {
                return ;
            }
            // Asks the resource manager again for the local path of the downloaded image, using
            // the ad's cache choice.
            adInfo.setImgLocalPath(resourceCache.loadResourcePath(imageUrl, adInfo.isUseMsaDiskLruCache()));

            showAd(adInfo);
            resourceCache.removeListener(this);
        }

        @Override
        public final void onFailed(String imageUrl) {
            SdkLog.error("SplashAdImpl", "Resource download failed: " + imageUrl);
            BaseAdInfo adInfo = this.adInfo;
            if (adInfo == null || !TextUtils.equals(imageUrl, this.adInfo.getAssetImageUrl())) {
                return ;
            }
            MimoAdError error = MimoAdError.ERROR_3000;
            int errorCode = error.ERROR_CODE;
            String errorMsg = error.ERROR_MSG;
            SdkLog.error("SplashAdImpl", "notifyLoadFailed error.code=" + errorCode + ",error.msg=" + errorMsg);
            SplashAd.SplashAdListener listener = SplashAdController.this.listener;
            if (listener != null) {
                listener.onAdLoadFailed(errorCode, errorMsg);
            }
            resourceCache.removeListener(this);
        }
    }

    public final void showAd(final BaseAdInfo adInfo) {

        SplashAd.SplashAdListener listener = this.listener;
        if (listener != null) {
            // onAdLoaded fires before the checks below, so a listener can see onAdLoaded followed
            // by a show failure.
            listener.onAdLoaded();
        }

        final ViewGroup container = this.container;
        final SplashAd.SplashAdListener adListener = this.listener;
        SplashUiController uiController = this.uiController;
        SdkLog.debug("SplashAdUIController", "showAd");

        MimoAdError error;
        if (adInfo != null && container != null) {
            String imgLocalPath = adInfo.getImgLocalPath();
            // An empty local path is reported as ERROR_3000. A missing ad or container falls to
            // the else branch as ERROR_3001.
            if (!TextUtils.isEmpty(imgLocalPath)) {
                uiController.startTime = System.currentTimeMillis();
                uiController.adListener = adListener;
                // The template type is chosen from the activity that hosts the container.
                uiController.templateType = SplashAdTemplateType.typeOf(ActivityHelper.findActivity(container));
                uiController.container = container;
                uiController.adInfo = adInfo;
                adInfo.setLaunchActivity(CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity());
                // The view work is handed to the main thread, with the local image path passed
                // alongside the controller.
                TaskRunner.runOnMainThread(new ShowAdRunnable(uiController,imgLocalPath));
                return;
            }
            error = MimoAdError.ERROR_3000;
        } else {
            SdkLog.error("SplashAdUIController", "adinfo is null = " + (adInfo == null) + ", container is null = " + (container == null));
            error = MimoAdError.ERROR_3001;
        }
        uiController.notifyShowFailed(error);
    }
}
