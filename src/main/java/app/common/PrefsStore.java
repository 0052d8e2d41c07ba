package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file of the SDK.
 */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(String name) {
        // Needs AppContextHolder.init first, because getApplication throws otherwise.
        preferences = AppContextHolder.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        // apply writes in the background and reports no failure.
        preferences.edit().putString(key, value).apply();
    }

    /** How many activate popups wait to be shown. */
    public void setPrepareActivatePopupCount(int count) {
        preferences.edit().putInt("key_prepare_activate_popup_count", count).apply();
    }
}
