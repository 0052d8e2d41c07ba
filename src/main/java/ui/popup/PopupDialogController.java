/*
 * Shows an activate popup as a modal dialog over the current activity and wires its buttons and
 * its show and dismiss events to the popup callback. The dialog closes itself after the info's
 * exposure time, and a foreground notification of true dismisses it. The current dialog is the
 * only state kept.
 */
package ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.activate.PopupCallback;
import app.activate.ActivatePopupInfo;
import app.common.AppContextHolder;
import app.monitor.CurrentActivity;
import app.monitor.ForegroundListener;
import app.monitor.ForegroundNotifier;
import com.bumptech.glide.manager.SdkHelper;
import com.bumptech.glide.manager.ActivityHelper;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import util.DisplayUtil;

import java.lang.ref.WeakReference;

public final class PopupDialogController implements PopupController, ForegroundListener {
    public Dialog dialog;

    public PopupDialogController() {
        // Registered through a weak reference, so the notifier's list alone does not keep this
        // controller from being collected.
        ForegroundNotifier notifier = ForegroundNotifier.ForegroundNotifierHolder.INSTANCE;
        notifier.removeCleared();
        notifier.listeners.add(new WeakReference<>(this));
    }

    @Override
    public void show(ActivatePopupInfo info, PopupCallback callback) {
        Activity activity = CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity();
        // With no live activity, the popup is silently skipped and the callback is never told.
        if (activity == null || ActivityHelper.isFinishingOrDestroyed(activity)) {
            return;
        }
        final ActivatePopupStyleViewA popupView = ActivatePopupStyleViewA.a(activity);
        final String appName = info.brand;
        popupView.setTitle("您已安装\"" + (TextUtils.isEmpty(appName) ? "" : appName) + "\",现在要打开吗？");
        popupView.setClickCancelBtn(new CancelClickListener(callback));
        popupView.setClickOpenBtn(new OpenClickListener(callback));
        popupView.postDelayed(new DismissRunnable(this), info.getExposedMillis());
        dialog = new Dialog(activity, SdkHelper.getResourceId("style", "MimoDialogStyle"));
        dialog.setContentView(popupView);
        dialog.setOnShowListener(new ShowListener(callback));
        dialog.setOnDismissListener(new DismissListener(callback));
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                // The dialog width is the screen width minus a 12dp margin on each side. For
                // example, if 12dp is 36px on a 1080px-wide screen, the width is 1008px.
                lp.width = DisplayUtil.getScreenWidth(AppContextHolder.getApplication()) - 2 * DisplayUtil.dpToPx(AppContextHolder.getApplication(), 12f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
        // Back presses and outside touches cannot close the dialog, so the buttons, the delayed
        // task or dismiss() have to.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        if (foreground) dismiss();
    }

    @Override
    public void dismiss() {
        // A dialog that exists but is no longer showing stays assigned; only a showing dialog is
        // dismissed and dropped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
