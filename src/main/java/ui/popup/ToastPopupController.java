/*
 * Shows an activate popup as a bar view added directly to the current activity's window through
 * that activity's WindowManager, and wires its buttons and attach events to the popup callback.
 * The bar is kept in the toast field before it is attached, so dismiss() and a foreground
 * notification of true can remove it. When the exposure time is positive, a dismiss task is posted
 * on the main thread after that time.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import app.activate.PopupCallback;
import app.activate.ActivatePopupInfo;
import app.common.SdkLog;
import app.monitor.CurrentActivity;
import app.monitor.ForegroundListener;
import app.monitor.ForegroundNotifier;
import com.bumptech.glide.manager.ActivityHelper;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;
import app.ui.ToastDismissTask;
import app.ui.ToastBar;

import java.lang.ref.WeakReference;

public final class ToastPopupController implements PopupController, ForegroundListener {
    public ToastBar toast;

    public ToastPopupController() {
        // The weak reference keeps registration from holding this controller in memory.
        ForegroundNotifier notifier = ForegroundNotifier.ForegroundNotifierHolder.INSTANCE;
        notifier.removeCleared();
        notifier.listeners.add(new WeakReference<>(this));
    }

    @Override
    public void show(ActivatePopupInfo info, PopupCallback callback) {
        Activity activity = CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity();
        // Nothing is shown or logged when there is no live current activity.
        if (activity == null || ActivityHelper.isFinishingOrDestroyed(activity)) {
            return;
        }
        final ActivatePopupStyleViewB popupView = ActivatePopupStyleViewB.a(activity);
        popupView.setImage(info.iconUrl);
        final String appName = info.brand;
        popupView.setTitle("您已安装\"" + (TextUtils.isEmpty(appName) ? "" : appName) + "\",现在要打开吗？");
        popupView.setClickOpenBtn(new ConfirmClickListener(callback));
        popupView.setClickCancelBtn(new CloseClickListener(callback));
        // The callback's view and close are driven by the bar attaching to and detaching from the
        // window, not by dialog events.
        popupView.addOnAttachStateChangeListener(new AttachStateListener(callback));
        long duration = info.getExposedMillis();
        ToastBar toastInfo = new ToastBar();
        toastInfo.contentView = popupView;
        toastInfo.showTime = duration;
        // The bar is stored before attaching, so a later dismiss() reaches it even if adding it to
        // the window fails.
        this.toast = toastInfo;
        // The host activity is looked up again from the view itself and checked once more before
        // its window is used.
        Activity hostActivity = ActivityHelper.findActivity(popupView);
        String failure;
        if (hostActivity != null && !ActivityHelper.isFinishingOrDestroyed(hostActivity)) {
            // The window manager is fetched once and reused on the same ToastBar.
            if (toastInfo.windowManager == null) {
                toastInfo.windowManager = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
            }
            ViewManager windowManager = toastInfo.windowManager;
            if (windowManager != null) {
                if (!toastInfo.showing) {
                    // attach the toast bar directly to the activity's window
                    try {
                        ViewGroup.LayoutParams layoutParams = toastInfo.contentView.getLayoutParams();
                        WindowManager.LayoutParams windowParams = toastInfo.layoutParams;
                        // Without layout params on the view, the window params keep their existing
                        // size.
                        if (layoutParams != null) {
                            windowParams.width = layoutParams.width;
                            windowParams.height = layoutParams.height;
                        }
                        windowParams.y = toastInfo.marginPx;
                        windowManager.addView(toastInfo.contentView, windowParams);
                        // The bar is marked as showing only after addView succeeds; on an
                        // exception the flag stays false and the error is logged.
                        toastInfo.showing = true;
                    } catch (Exception e) {
                        SdkLog.errorWithThrowable("ToastBar", "Show toastBar failed", e);
                    }
                }
                // The dismiss task is posted even when adding the view failed, and a showTime of
                // zero or less posts no task. For example, an exposure of 5000ms schedules removal
                // 5 seconds later.
                if (toastInfo.showTime > 0L) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ToastDismissTask(toastInfo), toastInfo.showTime);
                }
                return;
            }
            failure = "Create windowManager failed";
        } else {
            failure = "Activity has destroyed";
        }
        // Both failure paths only log, and the stored toast stays assigned.
        SdkLog.error("ToastBar", failure);
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        if (foreground) dismiss();
    }

    @Override
    public void dismiss() {
        if (toast != null) {
            toast.dismiss();
            toast = null;
        }
    }

}
