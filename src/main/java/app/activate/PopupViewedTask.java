/*
 * When a popup reports a view, drops it from the stored queue and sets the last popup time to now
 * plus its exposed millis, so PopupDisplayTask counts the next interval from the end of that
 * exposure.
 */
package app.activate;

import android.content.SharedPreferences;

public final class PopupViewedTask implements Runnable {
    public final PopupCallback callback;

    public PopupViewedTask(PopupCallback popupCallback) {
        this.callback = popupCallback;
    }

    @Override
    public final void run() {
        PopupCallback popupCallback = this.callback;
        ActivatePopupCache.remove(popupCallback.info);
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis += popupCallback.info.getExposedMillis();
        SharedPreferences.Editor edit = ActivatePopupCache.getPrefs().preferences.edit();
        edit.putLong("key_last_activate_popup_time", currentTimeMillis);
        edit.apply();
    }
}
