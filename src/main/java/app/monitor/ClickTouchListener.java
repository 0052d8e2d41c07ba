/*
 * Turns raw touch events on a view into click callbacks: a press counts as a click only if the
 * finger lifts within the touch slop of where it went down and before the system tap timeout.
 * onTouch returns the fixed consumeTouch value for every event.
 */
package app.monitor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 点击触摸监听器。
 */
public final class ClickTouchListener implements View.OnTouchListener {
    /**
     * 点击事件监听器。
     */
    public final View.OnClickListener listener;

    /**
     * onTouch 的返回值，是否消费触摸事件。
     */
    public final boolean consumeTouch;

    /**
     * 触摸事件的最小位移。
     */
    public int touchSlop;

    /**
     * 触摸事件的起始 X 坐标。
     */
    public float downX;

    /**
     * 触摸事件的起始 Y 坐标。
     */
    public float downY;

    /**
     * 触摸事件的起始时间。
     */
    public long downTime;

    /**
     * 构造方法。
     *
     * @param listener 点击事件监听器。
     * @param consumeTouch 是否消费触摸事件。
     */
    public ClickTouchListener(View.OnClickListener listener, boolean consumeTouch) {
        this.listener = listener;
        this.consumeTouch = consumeTouch;
        this.touchSlop = -1;
    }

    /**
     * 触摸事件监听方法。
     *
     * @param v 触摸的视图。
     * @param event 触摸事件。
     * @return 是否消费触摸事件。
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The slop starts at -1 and is read from the view's context on the first event, since the
        // constructor has no Context.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            downTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = Math.abs(event.getRawX() - downX);
            float dy = Math.abs(event.getRawY() - downY);
            float pressDuration = Math.abs(System.currentTimeMillis() - downTime);

            // For example, with a slop of 24 px, moving 10 px across and 5 px down then lifting
            // quickly fires onClick; a 30 px drift or a longer press does not.
            if (dx < touchSlop && dy < touchSlop && pressDuration < ViewConfiguration.getTapTimeout()) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        }
        return consumeTouch;
    }

}
