/*
 * Receives a shown popup's close, open and view events, reports each as a POPUP_WINDOW event with
 * the trigger time, and updates the manager's state. Closing ends the display so PopupDisplayTask
 * can move on. Viewing removes the popup from the queue and pushes back the next one.
 */
package app.activate;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;

import app.common.AppContextHolder;
import app.common.SdkLog;
import app.common.ThreadPools;
import analytics.diagnosis.DiagnosisTracker;
import ui.popup.PopupController;

import kotlinx.coroutines.LinkOpener;

public final class PopupCallback implements PopupController.Listener {
    public final ActivatePopupStyleType style;
    public final ActivatePopupInfo info;
    public final ActivatePopupManager manager;
    /**
     * Trigger time set when the popup was shown, sent with every event.
     */
    public final long time;

    public PopupCallback(long time, ActivatePopupInfo activatePopupInfo, ActivatePopupManager activatePopupManager, ActivatePopupStyleType activatePopupStyleType) {
        this.manager = activatePopupManager;
        this.info = activatePopupInfo;
        this.time = time;
        this.style = activatePopupStyleType;
    }

    public final void close() {
        // Clearing isDisplaying releases the display loop that polls it.
        this.manager.isDisplaying = false;
        this.manager.dialog = null;
        DiagnosisTracker.trackEvent(this.info.upId, "POPUP_WINDOW", "close", "", this.time);
        // Records the close time as the last popup time, from which the next exposure interval is
        // counted.
        ThreadPools.backgroundExecutor.execute(new PopupCloseTask());
    }

    public final void openDeepLink() {
        DiagnosisTracker.trackEvent(this.info.upId, "POPUP_WINDOW", "open", "", this.time);
        // Dismissing clears the dialog; its dismiss or detach listener then calls close, which
        // clears isDisplaying.
        this.manager.dismissPopup();
        try {
            String deeplink = this.info.deeplink;
            String packageName = this.info.packageName;
            String validationInfo = this.info.validationInfo;
            // Falls back to LinkOpener when the landing page proxy cannot open the link.
            if (!this.manager.deepLinker.handleDeeplink(validationInfo, packageName, deeplink)) {
                LinkOpener.open(AppContextHolder.getApplication(), deeplink, packageName);
            }
        } catch (Throwable e) {
            SdkLog.errorWithThrowable("ActivatePopupManager", "handleDeepLink e:", e);
        }
    }

    public final void view() {
        // Any style other than POPUP_A is reported as view_b.
        DiagnosisTracker.trackEvent(this.info.upId, "POPUP_WINDOW", this.style == ActivatePopupStyleType.POPUP_A ? "view_a" : "view_b", "", this.time);
        ThreadPools.backgroundExecutor.execute(new PopupViewedTask(this));
    }
}
