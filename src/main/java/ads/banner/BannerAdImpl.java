package ads.banner;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ads.dispatch.AdDispatcher;
import app.ads.error.AdError;
import app.ads.model.AdRequest;
import app.common.SdkLog;
import app.common.TaskRunner;
import app.resource.ResourceCache;
import app.resource.ResourceManager;

/**
 * One banner slot: the loaded ad with its cached image, the controller that shows it, and the
 * auto-refresh that loads the next ad while the host activity is resumed.
 */
public final class BannerAdImpl {
    /** The ad type the banner asks the ad server for. */
    public static final String AD_TYPE = "2";

    public String upId;
    /**
     * Starts true, so the refresh scheduled by showAd is posted before any lifecycle callback
     * arrives; scheduleRefresh posts only while it is true.
     */
    public boolean isResumed = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Loads the next ad of the slot; AdUpdateListener swaps it in. */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            SdkLog.debug("BannerAdImpl", "updateLoadAd");
            // Each refresh asks again with the same upId and a new AdUpdateListener; nothing is
            // queued again until updateAd runs.
            AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, AD_TYPE, new AdUpdateListener(BannerAdImpl.this)));
        }
    };
    public BaseAdInfo currentAd;
    /** Seconds between refreshes, from the ad server's config; 0 means no refresh. */
    public long autoRefreshInterval;
    /** The same in milliseconds, the delay of the next refresh. */
    public long autoRefreshDelay;
    public BannerAd.BannerLoadListener bannerListener;
    public final ResourceCache resourceCache = ResourceManager.INSTANCE;
    public final long loadStartTime = System.currentTimeMillis();
    /** The controller of the shown banner: one of the two, by the ad's template. */
    public BannerUiController bannerController;
    public NativeBannerUiController nativeBannerController;
    public Application application;
    public ActivityLifecycleListener lifecycleListener;

    /**
     * With no load listener set, the failure is only logged.
     */
    public static void notifyLoadFailed(BannerAdImpl impl, AdError error) {
        SdkLog.error("BannerAdImpl", "notifyLoadFailederrorCode=" + error.code + ",errorMsg=" + error.message);
        if (impl.bannerListener != null) {
            impl.bannerListener.onAdLoadFailed(error.code, error.message);
        }
    }

    /** Shows the loaded ad in the container, scaled, and starts the refresh tied to the activity. */
    public void showAd(Activity activity, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        SdkLog.debug("BannerAdImpl", "showAd");
        BaseAdInfo ad = currentAd;
        application = activity.getApplication();
        // The listener is registered on the application and kept with it, so destroy can
        // unregister it.
        lifecycleListener = new ActivityLifecycleListener(this, activity.getClass().getCanonicalName());
        application.registerActivityLifecycleCallbacks(lifecycleListener);
        autoRefreshInterval = ad == null ? 0 : ad.getRefreshInterval();
        // For example, a refresh interval of 30 s gives a delay of 30000 ms; no ad gives 0, which
        // turns refresh off.
        autoRefreshDelay = autoRefreshInterval * 1000L;
        // Only one of the two controllers is made per call: a known template type selects the
        // newer view, anything else the older one.
        if (BannerAdTemplateType.typeOf(ad) != null) {
            nativeBannerController = new NativeBannerUiController(activity, container, scale, listener, loadStartTime);
            nativeBannerController.adInfo = ad;
            TaskRunner.runOnMainThread(new NativeBannerViewInitTask(nativeBannerController, activity, ad));
        } else {
            bannerController = new BannerUiController(activity, container, scale, listener, loadStartTime);
            bannerController.adInfo = ad;
            TaskRunner.runOnMainThread(new BannerViewInitTask(bannerController, ad));
        }
        scheduleRefresh();
    }

    /** A refreshed ad with its image ready: it slides in for the shown one. */
    public void updateAd(final BaseAdInfo info) {
        SdkLog.debug("BannerAdImpl", "updateAd");
        // currentAd changes at once, before the view swap runs on the main thread.
        currentAd = info;
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (nativeBannerController != null) {
                    nativeBannerController.playSwitchAnimation = true;
                    nativeBannerController.currentAdView = nativeBannerController.bannerView;
                    new NativeBannerViewLoadTask(nativeBannerController, info).run();
                } else if (bannerController != null) {
                    bannerController.playSwitchAnimation = true;
                    bannerController.currentAdView = bannerController.bannerView;
                    new BannerViewLoadTask(bannerController, info).run();
                }
                // The next refresh counts from when the new ad is put in the view.
                scheduleRefresh();
            }
        });
    }

    private void scheduleRefresh() {
        // Removing first leaves at most one pending refresh, so showAd and updateAd never stack
        // them.
        mainHandler.removeCallbacks(refreshTask);
        if (isResumed && currentAd != null && autoRefreshDelay > 0) {
            mainHandler.postDelayed(refreshTask, autoRefreshDelay);
        }
    }

    public void destroy() {
        SdkLog.debug("BannerAdImpl", "destroy");
        // Refresh stops first, so no new ad load starts while the views are torn down.
        mainHandler.removeCallbacks(refreshTask);
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleListener);
            application = null;
        }
        if (bannerController != null) {
            bannerController.destroy();
        }
        if (nativeBannerController != null) {
            nativeBannerController.destroy();
        }
        // With no current ad, any later scheduleRefresh posts nothing.
        currentAd = null;
    }

    /** Waits for the download of the first ad's image, then tells the load listener. */
    public final class ResourceLoadCallback implements ResourceCache.ResourceCallback {
        public final BaseAdInfo info;

        public ResourceLoadCallback(BaseAdInfo info) {
            this.info = info;
        }

        @Override
        public void onSuccess(String url) {
            // Results for other URLs are ignored, and the callback stays registered until its own
            // URL finishes.
            if (!TextUtils.equals(url, info.getAssetImageUrl())) {
                return;
            }
            resourceCache.removeListener(this);
            // The local path is set before the ad becomes current, since the views report a
            // failure for an ad without one.
            info.setImgLocalPath(resourceCache.loadResourcePath(url, info.isUseMsaDiskLruCache()));
            currentAd = info;
            TaskRunner.runOnMainThread(new LoadSuccessNotifier(BannerAdImpl.this));
        }

        @Override
        public void onFailed(String url) {
            if (!TextUtils.equals(url, info.getAssetImageUrl())) {
                return;
            }
            resourceCache.removeListener(this);
            TaskRunner.runOnMainThread(new LoadErrorNotifier(BannerAdImpl.this, new AdError(MimoAdError.ERROR_3000)));
        }
    }
}
