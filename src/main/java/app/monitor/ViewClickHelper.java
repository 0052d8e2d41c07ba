package app.monitor;

import android.view.View;

/**
 * 点击事件辅助类，用于处理视图的点击事件。
 */
public final class ViewClickHelper {

    /**
     * 设置视图的触摸点击监听器。
     *
     * @param v 要设置监听器的视图。
     * @param listener 点击事件监听器。
     * @param consumeTouch 是否消费触摸事件。
     */
    public static void setTouchClickListener(View v, View.OnClickListener listener, boolean consumeTouch) {
        // A null view is ignored; this replaces any touch listener already set on the view.
        if (v == null) {
            return;
        }
        v.setOnTouchListener(new ClickTouchListener(listener, consumeTouch));
    }
}
