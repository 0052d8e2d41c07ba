/*
 * Holds the view, window manager and fixed layout parameters for a small bar shown as an
 * application window at the bottom centre of an activity, and dismiss takes that window down.
 * contentView, windowManager and showing are public fields set from outside. dismiss does nothing
 * until contentView is assigned and its hosting activity is still alive.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.manager.ActivityHelper;

import app.common.AppContextHolder;
import app.common.SdkLog;
import util.DisplayUtil;

public final class ToastBar {
    public View contentView;
    public WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public long showTime;
    public boolean showing;
    public final int marginPx;

    public final void dismiss() {
        if (contentView == null) {
            SdkLog.error("ToastBar","The Parameter of mContentView cannot be Null");
            return;
        }
        // The window manager comes from the activity hosting the view. A missing, finishing or
        // destroyed activity stops dismissal and leaves showing unchanged.
        Activity activity = ActivityHelper.findActivity(contentView);
        if (activity == null || ActivityHelper.isFinishingOrDestroyed(activity)) {
            SdkLog.error("ToastBar","Activity has destroyed");
            return;
        }
        if (windowManager == null) {
            // The window manager is fetched lazily and cached in the field for later calls.
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            SdkLog.error("ToastBar","Create windowManager failed");
            return;
        }
        // Removal is tried only while showing is true, so a second dismiss after a successful one
        // does nothing.
        if (showing) {
            try {
                windowManager.removeView(contentView);
                // The flag is cleared only after removeView succeeds. A failed removal is logged
                // and leaves showing true, so a later dismiss tries again.
                showing = false;
            } catch (Exception e) {
                SdkLog.errorWithThrowable("ToastBar","Dismiss toastBar failed", e);
            }
        }
    }


    public ToastBar() {
        final var params = new WindowManager.LayoutParams();
        // The window never takes key focus and passes touches outside its bounds to the windows
        // behind it, so the activity underneath still receives them.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams = params;
        // A fixed 30 dp margin is converted to pixels with the application context, which must be
        // available when a ToastBar is constructed.
        marginPx = DisplayUtil.dpToPx(AppContextHolder.getApplication(),
                30f);
    }
}
