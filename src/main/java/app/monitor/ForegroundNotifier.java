/*
 * Keeps weak references to foreground listeners and calls each live one with the background flag;
 * references to collected listeners are pruned before every notification so dead entries do not
 * pile up.
 */
package app.monitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 用于通知前台应用状态的变化监听器。
 */
public final class ForegroundNotifier {

    /**
     * 监听器列表。
     */
    public final ArrayList<WeakReference<ForegroundListener>> listeners = new ArrayList<>();

    /**
     * 构造函数，初始化实例。
     */
    public ForegroundNotifier() {
    }

    /**
     * 移除已清理的监听器。
     */
    public void removeCleared() {
        final ArrayList<WeakReference<ForegroundListener>> itemsToRemove = new ArrayList<>();
        // Seeding the removal list with null makes removeAll also strip null slots along with
        // cleared references.
        itemsToRemove.add(null);
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<ForegroundListener> ref = listeners.get(i);
            if (ref != null) {
                if (ref.get() == null) {
                    itemsToRemove.add(ref);
                }
            }
        }
        listeners.removeAll(itemsToRemove);
    }

    /**
     * 通知所有监听器前台状态的变化。
     *
     * @param isBackground 指示应用是否在后台。
     */
    public void notifyListeners(boolean isBackground) {
        removeCleared();
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<ForegroundListener> ref = listeners.get(i);
            if (ref != null) {
                ForegroundListener listener = ref.get();
                if (listener != null) {
                    // Listeners are called synchronously on the caller's thread, in the order they
                    // sit in the list.
                    listener.onForegroundChanged(isBackground);
                }
            }
        }
    }

    /**
     * ForegroundNotifier的单例容器。
     */
    public static final class ForegroundNotifierHolder {

        /**
         * ForegroundNotifier的单例实例。
         */
        public static final ForegroundNotifier INSTANCE = new ForegroundNotifier();
    }
}
