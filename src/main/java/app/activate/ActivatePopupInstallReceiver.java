/*
 * Turns a package-install broadcast into a queued activation popup. The installed package name is
 * looked up in the manager's pendingInstalls. If that ad started downloading at most an hour ago
 * and asks for a popup, an ActivatePopupInfo is built from the ad and its parameters and put into
 * pendingPopups. A delayed message then makes the manager's handler start a PopupDisplayTask.
 */
package app.activate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.common.SdkLog;

public final class ActivatePopupInstallReceiver extends BroadcastReceiver {
    /**
     * 3600000 ms is one hour, counted from the ad's download start to the install broadcast.
     */
    public static final long EXPIRE_MILLIS = 3600000;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // For a package: URI the scheme-specific part is the package name, which is the
                // key used in pendingInstalls.
                String schemeSpecificPart = data.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(schemeSpecificPart)) {
                    SdkLog.info("ActivatePopupInstallReceiver", schemeSpecificPart);
                    ActivatePopupManager instance = ActivatePopupManager.InstanceHolder.INSTANCE;
                    // remove consumes the entry, so a second broadcast for the same package finds
                    // nothing, and an entry that fails the checks below is dropped as well.
                    BaseAdInfo baseAdInfo = (BaseAdInfo) instance.pendingInstalls.remove(schemeSpecificPart);
                    if (baseAdInfo != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Example: a download started at T and installed at T plus 59 minutes
                        // queues a popup; installed at T plus 61 minutes it does not.
                        if (currentTimeMillis - baseAdInfo.getDownloadStartTime() <= EXPIRE_MILLIS && baseAdInfo.isPopupActivate()) {
                            ActivatePopupInfo activatePopupInfo;
                            BaseAdInfo.Parameters parameters = baseAdInfo.getParameters();
                            if (parameters == null) {
                                activatePopupInfo = null;
                            } else {
                                activatePopupInfo = new ActivatePopupInfo();
                                activatePopupInfo.id = baseAdInfo.getId();
                                activatePopupInfo.packageName = baseAdInfo.getPackageName();
                                // The install time, not the download time, becomes the timestamp
                                // used for validity checks and queue order.
                                activatePopupInfo.timestamp = currentTimeMillis;
                                activatePopupInfo.brand = baseAdInfo.getBrand();
                                activatePopupInfo.iconUrl = baseAdInfo.getIconUrl();
                                activatePopupInfo.deeplink = baseAdInfo.getDeeplink();
                                activatePopupInfo.validationInfo = baseAdInfo.getValidationInfo();
                                activatePopupInfo.upId = baseAdInfo.getUpId();
                                activatePopupInfo.activityClassName = baseAdInfo.getDownloadStartActivityClassName();
                                activatePopupInfo.popStyle = parameters.popStyle;
                                activatePopupInfo.popExposedTime = parameters.popExposedTime;
                                activatePopupInfo.popExposedIntervalTime = parameters.popExposedIntervalTime;
                                activatePopupInfo.installCacheTime = parameters.installCacheTime;
                                activatePopupInfo.popScene = parameters.popScene;
                            }
                            // An ad without parameters gets no popup; the key is the ad id, so a
                            // repeat install replaces the earlier entry.
                            if (activatePopupInfo == null) {
                                return;
                            }
                            instance.pendingPopups.put(activatePopupInfo.id, activatePopupInfo);
                            // Debounce: several installs in a row trigger a single processing pass
                            instance.handler.removeMessages(1001);
                            // Message 1001 is handled on the main looper by ActivatePopupHandler,
                            // which starts a background PopupDisplayTask 300 ms after the last
                            // install in a burst.
                            instance.handler.sendEmptyMessageDelayed(1001, 300L);
                        }
                    }
                }
            }
        }
    }
}
