/*
 * Renders one feed video ad and routes its events. showAd stores the activity, container, ad and
 * listener, then inflates the video layout into the container. It also posts an ExposureTracker
 * whose ViewShowListener reports the impression, and registers an ActivityWatcher for the host
 * activity. VideoInteractionListener feeds video and click events back here. release, reached from
 * the ad's close or the activity's destruction, tears down the click handler, any queued exposure
 * check and the lifecycle registration.
 */
package feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import app.ad.click.CommonActionHandler;
import app.common.AppContextHolder;
import app.common.SdkLog;
import app.common.ViewUtils;
import app.ads.ExposureTracker;
import app.event.AdEventReporter;

/**
 * 信息流广告UI控制器，负责视图渲染、事件上报、广告点击。
 */
public final class FeedUIController {
    // Instance fields
    public final AdEventReporter<BaseAdInfo> eventTracker;
    public final CommonActionHandler<BaseAdInfo> clickHandler;

    /**
     * Set by showAd before inflateView; trackAdEvent, the click handler and the listeners all read
     * it, so showAd must run first.
     */
    public BaseAdInfo adInfo;
    public FeedAd.FeedInteractionListener interactionListener;
    public final Handler mainHandler;
    public Activity activity;
    public View rootView;
    public ViewGroup container;
    public EventRecordFrameLayout eventRecordLayout;
    public FeedVideoView videoView;
    public ExposureTracker exposureTracker;
    public ActivityWatcher lifecycleCallback;
    public boolean paused = false;
    /**
     * Starts muted; inflateView applies it to each new video view.
     */
    public boolean muted = true;

    public FeedUIController() {
        AppContextHolder.checkInitialized();
        Context context = AppContextHolder.appContext;
        this.eventTracker = new AdEventReporter<>(context);
        this.clickHandler = new CommonActionHandler<>(context, eventTracker);
        // Bound to the main looper so that the exposure check and its removal run on the UI
        // thread, whichever thread builds the controller.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * 跟踪广告事件
     */
    public final void trackAdEvent(AdEvent event) {
        SdkLog.debugObjects("FeedUIController", "trackAdEvent ", event.name(), ",", event.value());
        // Only clicks carry the touch info recorded by eventRecordLayout, so tracking a click
        // needs inflateView to have run.
        if (event == AdEvent.CLICK) {
            // 对于点击事件，需要包含视图事件信息
            eventTracker.trackEvent(event, adInfo, eventRecordLayout.getViewEventInfo());
        } else {
            // 其他事件不需要视图事件信息
            eventTracker.trackEvent(event, adInfo, null);
        }
    }

    /**
     * 创建视频广告视图并绑定广告数据
     */
    public final void inflateView() {
        AppContextHolder.checkInitialized();

        rootView = ViewUtils.inflateClickable(AppContextHolder.appContext, SdkHelper.layoutId("mimo_feed_video"), null, null);

   
        eventRecordLayout = rootView.findViewById(SdkHelper.viewId("mimo_feed_erlayout"));
        videoView = rootView.findViewById(SdkHelper.viewId("mimo_feed_video"));
        videoView.setVideoMute(muted);

        // 绑定广告数据
        videoView.a(adInfo);

        // 设置视频事件监听器
        videoView.setInteractionListener(new VideoInteractionListener(this));
    }
    
    

    /**
     * Shows the ad in the container: inflates the video view into it, starts the exposure check and
     * follows the activity's lifecycle.
     */
    public final void showAd(Activity activity, ViewGroup container, BaseAdInfo adInfo,
                             FeedAd.FeedInteractionListener listener) {
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.interactionListener = listener;
        inflateView();
        // Earlier children are removed so the container holds only this ad's root view.
        container.removeAllViews();
        container.addView(rootView);
        exposureTracker = new ExposureTracker(mainHandler, rootView, new ViewShowListener(this));
        // Posting, rather than running it inline, lets the exposure check run on a later main-loop
        // turn, after the root view has been added.
        mainHandler.post(exposureTracker);
        lifecycleCallback = new ActivityWatcher(this, activity.getClass().getCanonicalName());
        ((Application) AppContextHolder.getApplication()).registerActivityLifecycleCallbacks(lifecycleCallback);
    }

    /**
     * 释放资源
     */
    public final void release() {
        if (clickHandler != null) {
            clickHandler.destroy();
        }
    
        if (exposureTracker != null) {
            // This stops a queued exposure check from running after release.
            mainHandler.removeCallbacks(exposureTracker);
        }
        unRegisterActivityLifecycleCallbacks();
    
        activity = null;
    }

    /**
     * 反注册activitylifecycle callbacks
     */
    private void unRegisterActivityLifecycleCallbacks() {
        Application app = (Application) AppContextHolder.getApplication();
        // Without an application the watcher stays registered and lifecycleCallback stays set; the
        // problem is only logged.
        if (app == null) {
            SdkLog.error("FeedUIController", "unRegisterActivityLifecycleCallbacks application == null");
            return;
        }
        ActivityWatcher cb = lifecycleCallback;
        if (cb != null) {
            app.unregisterActivityLifecycleCallbacks(cb);
            // Cleared so a repeated release skips the unregister call.
            lifecycleCallback = null;
        }
    }
}
