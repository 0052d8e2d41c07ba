package app.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.monitor.ActivityLifecycleTracker;
import app.monitor.ActivityRefList;

/**
 * Holds the application context the SDK parts run with. init is the SDK's entry: it keeps the
 * context and registers the activity tracker on the application.
 */
public final class AppContextHolder {

    public static Context appContext;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean debugMode;
    public static String deviceId;
    /** Requests go to the test ad server while set. */
    public static boolean useTestServer;

    /**
     * Synchronized so that two first calls cannot both register the tracker.
     */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        // A repeated init with the same application returns here, so the tracker is registered
        // only once.
        if (appContext == application) {
            return;
        }
        appContext = application;
        // Follows the app's debuggable flag.
        debugMode = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        ((Application) appContext).registerActivityLifecycleCallbacks(
                new ActivityLifecycleTracker(ActivityRefList.ActivityRefListHolder.INSTANCE));
    }

    /**
     * Getters call this, so using the SDK before init throws instead of handing out null.
     */
    public static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException("Mimo SDK is not initialized, call AppContextHolder.init(context) first");
        }
    }

    public static Context getApplication() {
        checkInitialized();
        return appContext;
    }
}
