/*
 * Ties a banner's refresh cycle to one activity, matched by its canonical class name. Pausing that
 * activity stops the pending refresh task on the owner's main handler, resuming it re-posts that
 * task after the owner's delay, and destroying it destroys the owner. Events from any other
 * activity are ignored, so a single registration can receive every activity in the application.
 */
package ads.banner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.SdkLog;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final BannerAdImpl owner;
    public final String activityName;

    public ActivityLifecycleListener(BannerAdImpl owner, String activityName) {
        this.owner = owner;
        this.activityName = activityName;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityPaused(Activity activity) {
        String canonicalName = activity.getClass().getCanonicalName();
        // The names are compared with TextUtils.equals, which also treats two nulls as equal; an
        // anonymous or local activity class has a null canonical name.
        if (TextUtils.equals(this.activityName, canonicalName)) {
            SdkLog.debug("BannerAdImpl", this.activityName + "onActivityPaused");
            this.owner.isResumed = false;
            // Removing the callbacks drops a refresh that was posted but has not run yet, so no
            // refresh fires while the activity is paused.
            this.owner.mainHandler.removeCallbacks(this.owner.refreshTask);
        }
    }

    public void onActivityResumed(Activity activity) {
        String canonicalName = activity.getClass().getCanonicalName();
        if (TextUtils.equals(this.activityName, canonicalName)) {
            SdkLog.debug("BannerAdImpl", this.activityName + "onActivityResumed");
            this.owner.isResumed = true;
            // Refresh is re-armed only when an ad is already set and both the interval and the
            // delay are positive; for example, a delay of 0 leaves refresh off even with an
            // interval of 30.
            if (this.owner.currentAd != null && this.owner.autoRefreshInterval > 0 && this.owner.autoRefreshDelay > 0) {
                this.owner.mainHandler.postDelayed(this.owner.refreshTask, this.owner.autoRefreshDelay);
            }
        }
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
        String canonicalName = activity.getClass().getCanonicalName();
        if (TextUtils.equals(this.activityName, canonicalName)) {
            this.owner.destroy();
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStopped(Activity activity) {
    }
}
