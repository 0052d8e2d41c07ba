package app.ad.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.common.SdkLog;

/**
 * Opens an ad's validated deeplink inside the ad's own app: only a deeplink that comes with its
 * validation info and resolves to an activity of that package is opened here; anything else is
 * left to the caller's plain link opening.
 */
public final class LandingPageServiceProxy {
    private static final String TAG = "LandingPageServiceProxy";
    public final Context context;

    public LandingPageServiceProxy(Context context) {
        this.context = context;
    }

    /** Whether the deeplink was opened in the package. */
    public boolean handleDeeplink(String validationInfo, String packageName, String deeplink) {
        // All three values are needed; a missing one returns false, and the caller opens the link
        // its own way.
        if (TextUtils.isEmpty(validationInfo) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(deeplink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        // Tying the intent to the package means only that app's activities are matched, not other
        // handlers of the link.
        intent.setPackage(packageName);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            SdkLog.debug(TAG, "no activity of " + packageName + " for the deeplink");
            return false;
        }
        intent.putExtra("validationInfo", validationInfo);
        // NEW_TASK is needed because this context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
