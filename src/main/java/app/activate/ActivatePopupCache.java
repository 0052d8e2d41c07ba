/*
 * Persists the queue of pending activation popups in its own preferences store, as one serialized
 * list plus a separate count, and offers lookup by id and removal. PopupDisplayTask writes the
 * list and reads its head. remove runs when a popup is viewed or dropped, and it writes the count
 * equal to the list size whenever it rewrites the list.
 */
package app.activate;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.common.PrefsStore;
import app.common.SdkLog;
import reflect.TypeHelper;

import java.util.List;

public final class ActivatePopupCache {
    public static PrefsStore prefs;

    /**
     * Created lazily on first call and reused afterwards.
     */
    public static PrefsStore getPrefs() {
        if (prefs == null) {
            prefs = new PrefsStore("activate-popup-prefs");
        }
        return prefs;
    }

    /**
     * Returns null both when nothing is stored and when conversion throws, since list is still
     * null then.
     */
    public static List<ActivatePopupInfo> getPopupList() {
        String string = getPrefs().preferences.getString("key_prepare_activate_popup_list", null);
        List<ActivatePopupInfo> list = null;
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            list = GsonHolder.b().c(string, new TypeHelper<List<ActivatePopupInfo>>() {
            }.getType());
        } catch (Exception e) {
            SdkLog.error("ActivatePopupCache", e.getMessage());
        }
        return list;
    }

    /**
     * Matches by id with ==, skipping null entries; returns -1 for an empty list or when nothing
     * matches.
     */
    public static int indexOf(List<ActivatePopupInfo> list, ActivatePopupInfo activatePopupInfo) {
        for (int i = 0; i < list.size(); i++) {
            ActivatePopupInfo entry = list.get(i);
            if (entry != null && entry.id == activatePopupInfo.id) {
                return i;
            }
        }
        return -1;
    }

    public static void remove(ActivatePopupInfo activatePopupInfo) {
        // A stored count of 0 ends the call without reading the list.
        if (getPrefs().preferences.getInt("key_prepare_activate_popup_count", 0) == 0) {
            return;
        }
        List<ActivatePopupInfo> popupList = getPopupList();
        if (popupList != null && !popupList.isEmpty()) {
            int indexOf = indexOf(popupList, activatePopupInfo);
            if (indexOf != -1) {
                popupList.remove(indexOf);
                getPrefs().saveString("key_prepare_activate_popup_list", GsonHolder.b().h(popupList));
                getPrefs().setPrepareActivatePopupCount(popupList.size());
            }
        } else {
            // A missing, unreadable or empty list resets the count to 0, which ends the display
            // loop.
            getPrefs().setPrepareActivatePopupCount(0);
        }
    }
}
