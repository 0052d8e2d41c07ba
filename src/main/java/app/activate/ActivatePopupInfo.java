package app.activate;

import android.text.TextUtils;

import app.common.SdkLog;

/**
 * One "open the app" popup waiting to be shown: the installed ad's app and the ad's popup settings
 * (times in seconds, as the ad gives them). Stored as JSON in the popup queue.
 */
public final class ActivatePopupInfo {
    /**
     * The queue identifies an entry by this id alone; the pending map keys and cache lookups both
     * use it.
     */
    public long id;
    public String packageName;
    /** When the install was seen. */
    public long timestamp;
    public String brand;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String upId;
    public String activityClassName;
    public String popStyle;
    public String popExposedTime;
    public String popExposedIntervalTime;
    public String installCacheTime;
    public String popScene;

    /** How long the popup stays on screen: popExposedTime seconds, 5 s when missing or not positive. */
    public long getExposedMillis() {
        long millis = -1L;
        if (!TextUtils.isEmpty(popExposedTime)) {
            try {
                // Seconds become ms, e.g. "8" gives 8000. Unparsable text leaves -1, which falls
                // back to the 5 s default.
                millis = Long.parseLong(popExposedTime) * 1000;
            } catch (Exception e) {
                SdkLog.error("ActivatePopupInfo", e.getMessage());
            }
        }
        return millis > 0L ? millis : 5000L;
    }
}
