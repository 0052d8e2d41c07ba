/*
 * Decides when an ad view counts as seen and reports it once through AdShowListener.onAdShow. run
 * polls on the supplied Handler. Each pass checks that the view's window is visible, that the view
 * is attached, and that at least half its measured height is on screen, then starts or keeps a
 * visibility clock or resets it. The clock must pass 500 ms of unbroken visibility before the
 * callback fires, and until then run reposts itself every 100 ms. A caller must post or call run
 * the first time, and once shown is set, later calls return at once.
 */
package app.ads;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

public final class ExposureTracker implements Runnable {
    public final Handler handler;
    public final AdShowListener listener;
    public final View view;
    /**
     * Wall-clock start of the current visible stretch, where 0 means no stretch is being timed.
     */
    public long visibleSince = 0;
    /**
     * Set to true after the callback so the report happens at most once per tracker.
     */
    public boolean shown = false;

    @Override
    public final void run() {
        // 已经执行了曝光上报，则直接返回
        if (shown) {
            return;
        }

        View view = this.view;

        // 没有View时，则认为未曝光，并返回
        if (view == null) {
            visibleSince = 0;
            return;
        }

        boolean visible = false;

        if (view.getWindowVisibility() == View.VISIBLE && view.isAttachedToWindow()) {
            Rect windowVisibleRect = new Rect();
            if (view.getGlobalVisibleRect(windowVisibleRect)) {
                // View自身宽高无效时，则认为未曝光
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                if (width > 0 && height > 0) {
                    // 最小可见高度为自身高度的50%
                    final double minVisibleHeight = height * 0.5;

                    // Only the vertical extent counts, so horizontal clipping does not affect the
                    // decision. Example: a measured height of 200 gives a threshold of 100.0, so a
                    // visible rect from top 300 to bottom 400 passes.
                    int visibleHeight = windowVisibleRect.bottom - windowVisibleRect.top;
                    if (visibleHeight >= minVisibleHeight) {
                        visible = true;
                    }
                }
            }

        }

        Handler handler = this.handler;
        if (visible) {
            long now = System.currentTimeMillis();
            if (visibleSince == 0) {
                visibleSince = now;
            }
            // 可见时长在0.5秒以上
            boolean exposure = Math.abs(System.currentTimeMillis() - visibleSince) > 500;
            if (exposure) {
                // Cancels any other pending post of this runnable so no further poll runs after
                // the report.
                handler.removeCallbacks(this);
                // 标记已曝光
                shown = true;
                // 已展示回调
                listener.onAdShow();
            } else {
                // 未达到0.5秒曝光，则延迟0.1秒，再次计算
                handler.postDelayed(this, 100);
            }
        } else {
            // 不可见时，重新计时
            handler.postDelayed(this, 100);
            // Any invisible pass restarts the clock, so the 500 ms must be continuous.
            visibleSince = 0;
            shown = false;
        }
    }

    public ExposureTracker(Handler handler, View view, AdShowListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.view = view;
    }

    public interface AdShowListener {
        void onAdShow();
    }
}
