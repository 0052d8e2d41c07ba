/*
 * Ties a feed video ad to the activity it was shown in by listening to lifecycle events for every
 * activity in the application. It acts only when the activity's class canonical name equals the
 * stored one. FeedUIController.showAd creates and registers it. Pause and resume calls go to the
 * controller's current FeedVideoView, and destruction calls the controller's release, which
 * unregisters the watcher.
 */
package feed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;

/**
 * 监测信息流广告所在的activity,在不同生命周期采取相对应措施：
 * 恢复：继续播放视频。
 * 暂停：暂停视频。
 * 销毁：释放资源。
 */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

    public final FeedUIController uiController;
    /**
     * Matching is by class name, not by instance, so a second instance of the same activity class
     * also triggers these actions.
     */
    public final String activityName;
    
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    
    @Override
    public final void onActivityPaused(Activity activity) {
        
        FeedVideoView feedVideoView = uiController.videoView;
        // The view is read from the controller on each callback; non-video ads and controllers
        // without an inflated view are skipped.
        if (feedVideoView == null || !uiController.adInfo.isVideoAd()) {
            return;
        }
        
        String className = activity.getClass().getCanonicalName();
        
        if (TextUtils.equals(activityName, className)) {
            feedVideoView.i();
        }
    }
    
    @Override
    public final void onActivityResumed(Activity activity) {
        
        FeedVideoView feedVideoView = uiController.videoView;
        if (feedVideoView == null || !uiController.adInfo.isVideoAd()) {
            return;
        }
        String className = activity.getClass().getCanonicalName();
        
        if (TextUtils.equals(activityName, className)) {
            feedVideoView.l();
        }
    }
    
    @Override
    public final void onActivityStarted(Activity activity) {
    }
    
    @Override
    public final void onActivityStopped(Activity activity) {
    }
    
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    
    @Override
    public final void onActivityDestroyed(Activity activity) {
        String className = activity.getClass().getCanonicalName();
        
        if (TextUtils.equals(activityName, className)) {
            // Release unregisters the controller's registered watcher, so no further callbacks
            // reach the controller once the ad's activity class is destroyed.
            uiController.release();
        }
    }
    
    public ActivityWatcher(FeedUIController uiController, String activityName) {
        this.uiController = uiController;
        this.activityName = activityName;
    }
}
