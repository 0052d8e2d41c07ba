package kotlinx.coroutines;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.common.SdkLog;

/**
 * Link opener of the ad SDK: a url or deeplink in a new task, restricted to the package when one is
 * given; with no url, the package's launcher activity.
 */
public final class LinkOpener {

    /** Whether an activity was started for the url (or the package). */
    public static boolean open(Context context, String url, String packageName) {
        try {
            Intent intent;
            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(packageName)) {
                    return false;
                }
                // Null when the package is not installed or has no launcher activity.
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    return false;
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!TextUtils.isEmpty(packageName)) {
                    // Limits the view intent to that package. If the package cannot handle the
                    // url, startActivity throws and the method returns false.
                    intent.setPackage(packageName);
                }
            }
            // Needed because context may not be an activity, for example the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            SdkLog.errorWithThrowable("LinkOpener", "open " + url, e);
            return false;
        }
    }
}
