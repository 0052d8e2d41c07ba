package app.tordavik;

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

/**
 * Singleton through InstanceHolder; its flags are shared between the receiver, the display thread
 * and the main thread without synchronization.
 */
public final class TordaVikManager {
    public final LandingPageServiceProxy deepLinker;
    public PopupController dialog;
    public final TordaVikHandler handler;
    /**
     * Keyed by package name and filled elsewhere when downloads start.
     */
    public final HashMap pendingInstalls = new HashMap<>();
    /**
     * Ad id to popup info, filled by the install receiver and drained by the display task.
     */
    public final HashMap pendingPopups = new HashMap<>();
    // Set when new popups arrive, so a waiting display pass starts over
    public boolean isCancelled;
    public boolean isDisplaying;
    /**
     * True while a display pass loop is active.
     */
    public boolean isRunning;

    public TordaVikManager() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new TordaVikHandler(mainLooper, this);
        AppContextHolder.checkInitialized();
        Context context = AppContextHolder.appContext;
        this.deepLinker = new LandingPageServiceProxy(context);
        // Installs of downloaded ad apps reach the popup queue through this receiver.
        IntentFilter installFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installFilter.addDataScheme("package");
        context.registerReceiver(new TordaVikInstallReceiver(), installFilter);
    }

    public static final class InstanceHolder {
        public static final TordaVikManager INSTANCE = new TordaVikManager();
    }

    /**
     * Runs on the main looper; message 1001 starts a display pass on a background executor.
     */
    public static final class TordaVikHandler extends Handler {
        public final WeakReference<TordaVikManager> managerRef;

        public TordaVikHandler(@NonNull Looper looper, TordaVikManager tordaVikManager) {
            // The weak reference lets the handler outlive the manager without keeping it alive,
            // though the singleton holder keeps it alive anyway.
            super(looper);
            this.managerRef = new WeakReference<>(tordaVikManager);
        }

        @Override
        public final void handleMessage(Message message) {
            WeakReference weakReference = this.managerRef;
            if (weakReference != null) {
                TordaVikManager tordaVikManager = (TordaVikManager) weakReference.get();
                if (tordaVikManager != null && message.what == 1001) {
                    TordaVikCallback tordaVikCallback = new TordaVikCallback(tordaVikManager);
                    ThreadPools.backgroundExecutor.execute(new PopupDisplayTask(tordaVikManager, tordaVikCallback));
                }
            }
        }
    }

    public interface TordaVikListener {
    }

    public final void dismissPopup() {
        PopupController dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
        }
    }

    /** A popup is valid while its install cache time has not elapsed and its package is still installed. */
    public static boolean isPopupValid(TordaVikManager tordaVikManager, TordaVikInfo tordaVikInfo, long j) {
        // The time j may be in the future so callers can ask whether the popup will still be valid
        // after a wait.
        long elapsed = j - tordaVikInfo.timestamp;
        long j2;
        if (!TextUtils.isEmpty(tordaVikInfo.installCacheTime)) {
            try {
                // Cache time is in seconds; missing, unparsable or non-positive values default to
                // 24 hours, e.g. "3600" gives 3600000 ms.
                j2 = Long.parseLong(tordaVikInfo.installCacheTime) * 1000;
            } catch (Exception e) {
                SdkLog.error("TordaVikInfo", e.getMessage());
                j2 = -1L;
            }
            if (j2 <= 0L) {
                j2 = 86400000;
            }
        } else {
            j2 = 86400000;
        }
        // A popup for an app that was uninstalled is no longer valid.
        return elapsed < j2 && DisplayUtil.isAppInstalled(AppContextHolder.getApplication(), tordaVikInfo.packageName);
    }
}
