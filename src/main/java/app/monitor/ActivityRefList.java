package app.monitor;

import android.app.Activity;

import com.bumptech.glide.manager.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity弱引用列表。
 */
public final class ActivityRefList {

    /**
     * 弱引用列表，存储Activity的弱引用。
     */
    public final ArrayList<WeakReference<Activity>> refs;

    /**
     * 是否处于后台状态。
     */
    public boolean inBackground = false;

    /**
     * 构造函数，初始化ActivityRefList实例。
     */
    public ActivityRefList() {
        this.refs = new ArrayList<>();
    }

    /**
     * 从列表中移除指定Activity的引用、已失效（AppUtil.isActivityValid判定为假）的引用以及null元素。
     *
     * @param activity 要移除的Activity实例。
     */
    public void retainOnly(Activity activity) {
        // The leading null makes removeAll also drop null entries in the list.
        ArrayList<WeakReference<Activity>> itemsToRemove = new ArrayList<>();
        itemsToRemove.add(null);
        for (int i = 0; i < refs.size(); i++) {
            WeakReference<Activity> ref = refs.get(i);
            if (ref != null) {
                Activity referenced = ref.get();
                // Entries that are no longer valid (collected, finishing or destroyed) are removed
                // along with the given activity, so the kept set is the live activities.
                if (!AppUtil.isActivityValid(referenced) || referenced == activity) {
                    itemsToRemove.add(ref);
                }
            }
        }
        refs.removeAll(itemsToRemove);
    }

    /**
     * ActivityRefList的单例容器。
     */
    public static final class ActivityRefListHolder {

        /**
         * ActivityRefList的单例实例。
         */
        public static final ActivityRefList INSTANCE = new ActivityRefList();
    }
}
