/*
 * Helpers that read display metrics for pixel sizes, look up installed packages through the
 * PackageManager, and start the system installer for an APK file through a FileProvider URI.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Screen sizes and dp conversion, and the installed-package checks and APK install of the ad SDK.
 */
public final class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the larger of width and height, so the result is the same in portrait and landscape.
     */
    public static int getLongSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getShortSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The installed version code of the package, or -1 when it is not installed. */
    public static long getAppVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // getLongVersionCode requires API level 28 or later.
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // -1 is never a real version code, so isAppInstalled can test for a value of at least
            // 0.
            return -1;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null name returns false without calling the package manager.
        return packageName != null && getAppVersionCode(context, packageName) >= 0;
    }

    /** Hands the APK file to the system installer. */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the app's package name plus ".fileprovider"; getUriForFile throws if no
        // provider with that authority covers the file's path.
        Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets it
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
