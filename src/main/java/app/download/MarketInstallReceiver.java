package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.common.SdkLog;

/**
 * Hears the app market's install result for one package ("packageName" extra) and reports it to the
 * listener: an "errorCode" of 0 is a successful install, any other code a failure.
 */
public final class MarketInstallReceiver extends BroadcastReceiver {
    public final String packageName;
    /**
     * Set after construction. While it is null, results are logged and then dropped.
     */
    public DownloadListener listener;

    public MarketInstallReceiver(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts for other packages, or with no package, are ignored.
        if (intent == null || !TextUtils.equals(packageName, intent.getStringExtra("packageName"))) {
            return;
        }
        // A missing errorCode reads as -1 and is reported as a failure.
        int errorCode = intent.getIntExtra("errorCode", -1);
        SdkLog.debugObjects("MarketInstallReceiver", "install result ", packageName, " code=", errorCode);
        DownloadListener listener = this.listener;
        if (listener == null) {
            return;
        }
        if (errorCode == 0) {
            listener.onInstallSuccess();
        } else {
            listener.onInstallFailed(errorCode);
        }
    }
}
