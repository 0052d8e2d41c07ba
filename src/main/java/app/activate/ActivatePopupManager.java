/*
 * Process-wide singleton holding the state shared by the install receiver, the display task and
 * the popup callbacks: pendingInstalls keyed by package name, pendingPopups keyed by ad id, the
 * current dialog and three flags. Its constructor registers the install receiver, whose message to
 * the main-thread handler starts a PopupDisplayTask on a background thread. isPopupValid decides
 * whether a queued popup may still be shown.
 */
package app.activate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ad.click.LandingPageServiceProxy;
import app.common.AppContextHolder;
import app.common.SdkLog;
import app.common.ThreadPools;
import ui.popup.PopupController;
import util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ActivatePopupManager {
    public final LandingPageServiceProxy deepLinker;
    public PopupController dialog;
    public final ActivatePopupHandler handler;
    public final HashMap pendingInstalls = new HashMap<>();
    public final HashMap pendingPopups = new HashMap<>();
    // Set when new popups arrive, so a waiting display pass starts over
    public boolean isCancelled;
    /**
     * True from when a popup is posted for display until PopupCallback.close clears it; the
     * display loop polls while it is set.
     */
    public boolean isDisplaying;
    /**
     * Lets only one PopupDisplayTask run the display loop; later tasks merge their popups and
     * return.
     */
    public boolean isRunning;

    public ActivatePopupManager() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new ActivatePopupHandler(mainLooper, this);
        // Must come before reading appContext, which both the proxy and the receiver registration
        // use.
        AppContextHolder.checkInitialized();
        Context context = AppContextHolder.appContext;
        this.deepLinker = new LandingPageServiceProxy(context);
        // Installs of downloaded ad apps reach the popup queue through this receiver.
        IntentFilter installFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installFilter.addDataScheme("package");
        context.registerReceiver(new ActivatePopupInstallReceiver(), installFilter);
    }

    public static final class InstanceHolder {
        /**
         * Built on first access to INSTANCE; the JVM runs this initializer once, so the receiver
         * is registered once.
         */
        public static final ActivatePopupManager INSTANCE = new ActivatePopupManager();
    }

    public static final class ActivatePopupHandler extends Handler {
        /**
         * A weak reference, so the handler does not by itself keep the manager reachable.
         */
        public final WeakReference<ActivatePopupManager> managerRef;

        public ActivatePopupHandler(@NonNull Looper looper, ActivatePopupManager activatePopupManager) {
            super(looper);
            this.managerRef = new WeakReference<>(activatePopupManager);
        }

        @Override
        public final void handleMessage(Message message) {
            WeakReference weakReference = this.managerRef;
            if (weakReference != null) {
                ActivatePopupManager activatePopupManager = (ActivatePopupManager) weakReference.get();
                if (activatePopupManager != null && message.what == 1001) {
                    ActivatePopupCallback activatePopupCallback = new ActivatePopupCallback(activatePopupManager);
                    // The display task sleeps while waiting, so it runs on the background executor
                    // rather than the main thread.
                    ThreadPools.backgroundExecutor.execute(new PopupDisplayTask(activatePopupManager, activatePopupCallback));
                }
            }
        }
    }

    public interface ActivatePopupListener {
    }

    public final void dismissPopup() {
        PopupController dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            // Cleared after dismissing, so a second call does nothing.
            this.dialog = null;
        }
    }

    /** A popup is valid while its install cache time has not elapsed and its package is still installed. */
    public static boolean isPopupValid(ActivatePopupManager activatePopupManager, ActivatePopupInfo activatePopupInfo, long time) {
        // The time may be in the future so callers can ask whether the popup will still be valid
        // after a wait.
        long elapsed = time - activatePopupInfo.timestamp;
        long cacheMillis;
        if (!TextUtils.isEmpty(activatePopupInfo.installCacheTime)) {
            try {
                // installCacheTime is in seconds; empty, unparsable, zero or negative values fall
                // back to 86400000 ms, one day. Example: "600" gives 600000 ms, so a popup
                // installed at T passes the time check at T plus 500 s but fails it at T plus 700
                // s.
                cacheMillis = Long.parseLong(activatePopupInfo.installCacheTime) * 1000;
            } catch (Exception e) {
                SdkLog.error("ActivatePopupInfo", e.getMessage());
                cacheMillis = -1L;
            }
            if (cacheMillis <= 0L) {
                cacheMillis = 86400000;
            }
        } else {
            cacheMillis = 86400000;
        }
        return elapsed < cacheMillis && DisplayUtil.isAppInstalled(AppContextHolder.getApplication(), activatePopupInfo.packageName);
    }
}
