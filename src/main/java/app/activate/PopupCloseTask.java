/*
 * Stores now as the last popup time, so PopupDisplayTask counts the interval before the next popup
 * from this close.
 */
package app.activate;

import android.content.SharedPreferences;

public final class PopupCloseTask implements Runnable {
    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = ActivatePopupCache.getPrefs().preferences.edit();
        edit.putLong("key_last_activate_popup_time", currentTimeMillis);
        edit.apply();
    }
}
