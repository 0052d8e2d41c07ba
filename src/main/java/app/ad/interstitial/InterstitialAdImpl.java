/*
 * Holds the state of one interstitial load: the chosen ad, its template type, readiness flags for
 * image, video and icon, the load listener and an optional extracted video frame. AdLoadTask sets
 * flags for cached or unneeded resources and calls downloadResource for the rest. The inner
 * ResourceCallback, registered on the shared ResourceManager, sets flags as downloads finish or
 * posts an ErrorNotifyTask when one fails. onResourcesReady is the join point: once all flags are
 * true it may grab a video frame, posts CacheSuccessTask to the main thread and unregisters the
 * callback.
 */
package app.ad.interstitial;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.google.gson.internal.SdkFileUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.FastBlur;
import app.common.SdkLog;
import app.common.TaskRunner;
import app.common.TemplateTypes;

import app.ads.error.AdError;

import app.resource.ResourceCache;
import app.resource.ResourceManager;

public final class InterstitialAdImpl {

    public final ResourceManager resourceLoader;
    public boolean imageReady;
    public boolean videoReady;
    public boolean iconReady;
    public InterstitialTemplateType templateType;
    public final InterstitialUIController uiController;
    public final InterstitialUIControllerNew uiControllerNew;
    public BaseAdInfo adInfo;
    public Bitmap lastFrame;
    /**
     * Created lazily on the first download and cleared on completion or on a matching failure, so
     * each load registers at most one live callback.
     */
    public ResourceCallback resourceCallback;
    public InterstitialAd.InterstitialAdLoadListener listener;

    public InterstitialAdImpl() {
        imageReady = false;
        videoReady = false;
        iconReady = false;
        resourceLoader = ResourceManager.INSTANCE;
        uiController = new InterstitialUIController();
        uiControllerNew = new InterstitialUIControllerNew();
    }

    public final void onResourcesReady() {
        // Called once by AdLoadTask and again after every successful download; only a call that
        // sees all three flags true does anything.
        if (imageReady && videoReady && iconReady) {
            Bitmap bitmap =null;
            // A frame is extracted only for GH templates and CD templates, and only when the video
            // file exists locally; otherwise lastFrame stays null.
            if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH || TemplateTypes.isCdTemplate(adInfo)) {
                String videoLocalPath = adInfo.getVideoLocalPath();
                if (SdkFileUtils.fileExists(videoLocalPath)) {
                    MediaMetadataRetriever retriever;
                    try {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(videoLocalPath);
                        String message;
                        // GH templates use the blurred first frame, the others the last frame
                        if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                            bitmap = FastBlur.blur(retriever.getFrameAtTime(0L,
                                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                            message = "retriever video first frame";
                        } else {
                            long duration;
                            try {
                                // The duration metadata is in milliseconds while getFrameAtTime
                                // takes microseconds, hence the factor 1000: 15000 ms becomes
                                // 15,000,000 µs. A missing or unparsable duration falls back to 0,
                                // which yields the first frame.
                                duration = Long.parseLong(retriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_DURATION));
                            } catch (Exception ignored) {
                                duration = 0;
                            }
                            bitmap = retriever.getFrameAtTime(duration * 1000,
                                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            message = "retriever video last frame";
                        }
                        try {
                            SdkLog.debug("InterstitialAdImpl", message);
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // Any exception during extraction is swallowed above, so the load still succeeds, with
            // lastFrame left null if no frame was obtained.
            lastFrame = bitmap;
            TaskRunner.runOnMainThread(new CacheSuccessTask(this));
            // Unregistering stops this load from reacting to later downloads on the shared
            // manager.
            resourceLoader.removeListener(resourceCallback);
            resourceCallback = null;
        }
    }

    public final void downloadResource(String url, boolean useMsa) {
        // The callback captures adInfo now, so owner.adInfo must already hold the current ad
        // before the first download starts.
        if (resourceCallback == null) {
            resourceCallback = new ResourceCallback(adInfo);
            resourceLoader.addListener(resourceCallback);
        }
        resourceLoader.startDownload(url, useMsa);
    }


    public final class ResourceCallback implements ResourceCache.ResourceCallback {
        public final BaseAdInfo adInfo;

        public ResourceCallback(BaseAdInfo baseAdInfo) {
            adInfo = baseAdInfo;
        }


        @Override
        public final void onFailed(String url) {
            SdkLog.error("InterstitialAdImpl", "Resource download failed: " + url);
            // A failed main image, video or icon fails the load, as none of them can be shown
            // without.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl()) || TextUtils.equals(url, adInfo.getIconUrl()))) {
                AdError adError = new AdError(MimoAdError.ERROR_3000);
                TaskRunner.runOnMainThread(new ErrorNotifyTask(InterstitialAdImpl.this, adError));
                resourceLoader.removeListener(this);
                resourceCallback = null;
            }
        }


        @Override
        public final void onSuccess(String url) {
            SdkLog.debugObjects("InterstitialAdImpl", "Resource download successful: ", url);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    // The local path is read back from the cache now that the download has stored
                    // the file.
                    adInfo.setImgLocalPath(resourceLoader.loadResourcePath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    InterstitialAdImpl.this.adInfo.setVideoLocalPath(resourceLoader.loadResourcePath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, InterstitialAdImpl.this.adInfo.getIconUrl())) {
                    iconReady = true;
                    InterstitialAdImpl.this.adInfo.setIconLocalPath(resourceLoader.loadResourcePath(url, adInfo.isUseMsaDiskLruCache()));
                }
            }
            onResourcesReady();
        }
    }
}
