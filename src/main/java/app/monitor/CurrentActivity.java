/*
 * Holds a weak reference to one activity, set by writing the public field, so holding it does not
 * keep the activity alive.
 */
package app.monitor;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 当前Activity实例。
 */
public final class CurrentActivity {

    /**
     * Activity的弱引用。
     */
    public WeakReference<Activity> activity;

    /**
     * 获取当前Activity实例。
     *
     * @return 当前Activity实例。
     */
    public Activity getActivity() {
        // Null when nothing was set or the activity was collected.
        if (activity != null) {
            return activity.get();
        }
        return null;
    }

    /**
     * CurrentActivity 的单例容器。
     */
    public static final class CurrentActivityHolder {

        /**
         * CurrentActivity的单例实例。
         */
        public static final CurrentActivity INSTANCE = new CurrentActivity();
    }
}
