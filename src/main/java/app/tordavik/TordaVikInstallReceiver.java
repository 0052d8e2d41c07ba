package app.tordavik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.common.SdkLog;

/**
 * Turns a package install broadcast into a pending popup when the install matches a recent ad
 * download.
 */
public final class TordaVikInstallReceiver extends BroadcastReceiver {
    /**
     * One hour between download start and install; later installs get no popup.
     */
    public static final long EXPIRE_MILLIS = 3600000;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String schemeSpecificPart = data.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(schemeSpecificPart)) {
                    SdkLog.info("TordaVikInstallReceiver", schemeSpecificPart);
                    TordaVikManager instance = TordaVikManager.InstanceHolder.INSTANCE;
                    // Removing the entry means a package yields at most one popup per registered
                    // download.
                    BaseAdInfo baseAdInfo = (BaseAdInfo) instance.pendingInstalls.remove(schemeSpecificPart);
                    if (baseAdInfo != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - baseAdInfo.getDownloadStartTime() <= EXPIRE_MILLIS && baseAdInfo.isPopupActivate()) {
                            TordaVikInfo tordaVikInfo;
                            BaseAdInfo.Parameters parameters = baseAdInfo.getParameters();
                            if (parameters == null) {
                                tordaVikInfo = null;
                            } else {
                                tordaVikInfo = new TordaVikInfo();
                                tordaVikInfo.id = baseAdInfo.getId();
                                tordaVikInfo.packageName = baseAdInfo.getPackageName();
                                // The popup's age is measured from the install, not the download
                                // start.
                                tordaVikInfo.timestamp = currentTimeMillis;
                                tordaVikInfo.brand = baseAdInfo.getBrand();
                                tordaVikInfo.iconUrl = baseAdInfo.getIconUrl();
                                tordaVikInfo.deeplink = baseAdInfo.getDeeplink();
                                tordaVikInfo.validationInfo = baseAdInfo.getValidationInfo();
                                tordaVikInfo.upId = baseAdInfo.getUpId();
                                tordaVikInfo.activityClassName = baseAdInfo.getDownloadStartActivityClassName();
                                tordaVikInfo.popStyle = parameters.popStyle;
                                tordaVikInfo.popExposedTime = parameters.popExposedTime;
                                tordaVikInfo.popExposedIntervalTime = parameters.popExposedIntervalTime;
                                tordaVikInfo.installCacheTime = parameters.installCacheTime;
                                tordaVikInfo.popScene = parameters.popScene;
                            }
                            // An ad without parameters gets no popup; the key is the ad id, so a
                            // repeat install replaces the earlier entry.
                            if (tordaVikInfo == null) {
                                return;
                            }
                            instance.pendingPopups.put(tordaVikInfo.id, tordaVikInfo);
                            // Debounce: several installs in a row trigger a single processing pass
                            instance.handler.removeMessages(1001);
                            instance.handler.sendEmptyMessageDelayed(1001, 300L);
                        }
                    }
                }
            }
        }
    }
}
