package com.bumptech.glide.manager;

import android.app.Activity;

/**
 * Whether an activity can still be used: present, not finishing and not destroyed.
 */
public final class AppUtil {

    /**
     * Null counts as invalid and is checked before the activity is queried.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !ActivityHelper.isFinishingOrDestroyed(activity);
    }
}
