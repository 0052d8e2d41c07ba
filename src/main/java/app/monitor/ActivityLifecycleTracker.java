/*
 * Receives Activity lifecycle callbacks and keeps three pieces of shared state in step: the
 * CurrentActivity singleton, which points at the activity most recently created, started or
 * resumed; the given ActivityRefList of live activities; and that list's inBackground flag. A
 * resume clears the flag, and a stop of the current activity may set it after asking
 * ActivityManager about this process. Each flip is announced once through the ForegroundNotifier
 * singleton.
 */
package app.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 用于管理和追踪Activity生命周期。
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 缓存的Activity引用列表。
     */
    public final ActivityRefList refList;

    /**
     * 构造函数，初始化ActivityLifecycleTracker实例。
     *
     * @param refs 缓存的Activity引用列表。
     */
    public ActivityLifecycleTracker(ActivityRefList refs) {
        this.refList = refs;
    }

    /**
     * Activity创建时回调。
     *
     * @param activity Activity实例。
     * @param savedInstanceState 保存的实例状态。
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Activity curAct = CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity();
        // Compares by identity, so the holder gets a new WeakReference only when it is empty, its
        // activity was collected, or a different activity arrives.
        if (curAct == null || curAct != activity) {
            CurrentActivity.CurrentActivityHolder.INSTANCE.activity = new WeakReference<>(activity);
        }
        // Pruning first drops any earlier entry for this activity plus null and invalid entries,
        // so after the add the activity is listed once, at the end.
        refList.retainOnly(activity);
        refList.refs.add(new WeakReference<>(activity));
    }

    /**
     * Activity开始时回调。
     *
     * @param activity Activity实例。
     */
    @Override
    public void onActivityStarted(Activity activity) {
        Activity curAct = CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity();
        if (curAct == null || curAct != activity) {
            CurrentActivity.CurrentActivityHolder.INSTANCE.activity = new WeakReference<>(activity);
        }
    }

    /**
     * Activity恢复时回调。
     *
     * @param activity Activity实例。
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Activity curAct = CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity();
        if (curAct == null || curAct != activity) {
            CurrentActivity.CurrentActivityHolder.INSTANCE.activity = new WeakReference<>(activity);
        }
        // Only a true-to-false change notifies: after going to background, the first resume
        // reports false, and later resumes see the flag already false and stay silent.
        if (refList.inBackground) {
            refList.inBackground = false;
            ForegroundNotifier.ForegroundNotifierHolder.INSTANCE.notifyListeners(false);
        }
    }

    /**
     * Activity暂停时回调。
     *
     * @param activity Activity实例。
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Activity停止时回调。
     *
     * @param activity Activity实例。
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Stopping an activity that is not the tracked current one, such as one already covered by
        // a newer activity, skips the background check.
        if (activity == CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity()) {
            Context context = AppContextHolder.getApplication();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean isBackground = false;
            // If the service or the process list is unavailable, isBackground stays false, so the
            // flag and listeners are left untouched.
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null && processes.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info == null) {
                            continue;
                        }
                        // The process counts as background only when its name equals the package
                        // name and its importance is exactly IMPORTANCE_BACKGROUND; any other
                        // importance value leaves isBackground false.
                        String processName = info.processName;
                        // 本应用进程处于后台
                        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, context.getPackageName())
                                && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                            isBackground = true;
                            break;
                        }
                    }
                }
            }
            if (isBackground && !refList.inBackground) {
                refList.inBackground = true;
                ForegroundNotifier.ForegroundNotifierHolder.INSTANCE.notifyListeners(true);
            }
        }
    }

    /**
     * Activity保存实例状态时回调。
     *
     * @param activity Activity实例。
     * @param outState 保存的实例状态。
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Activity销毁时回调。
     *
     * @param activity Activity实例。
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroy only prunes the list; CurrentActivity is not cleared here and simply yields null
        // once its activity is collected.
        refList.retainOnly(activity);
    }
}
