/*
 * Merges newly installed popups into the stored queue and then, if no other pass is running, shows
 * the queued popups one by one. Each round takes the oldest entry and drops it once invalid.
 * Otherwise it waits out the interval since the last popup and for a focused activity that fits
 * the entry's scene, then posts the dialog to the main thread. The manager's flags tie it to later
 * passes and to PopupCallback: isRunning keeps one loop, isCancelled restarts the wait after a
 * merge, and isDisplaying holds the loop while a popup is on screen.
 */
package app.activate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.common.SdkLog;
import app.common.TaskRunner;
import analytics.diagnosis.DiagnosisTracker;
import app.monitor.CurrentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PopupDisplayTask implements Runnable {
    public final ActivatePopupManager manager;
    /**
     * Typed as the listener interface, but the constructor only accepts an ActivatePopupCallback,
     * which the cast in run relies on.
     */
    public final ActivatePopupManager.ActivatePopupListener callback;

    public PopupDisplayTask(ActivatePopupManager activatePopupManager, ActivatePopupCallback activatePopupCallback) {
        this.manager = activatePopupManager;
        this.callback = activatePopupCallback;
    }

    /**
     * The stored list is kept sorted by timestamp, so the first non-null entry is the oldest;
     * returns null when the list is missing, empty or all null.
     */
    private static ActivatePopupInfo firstPopup() {
        List<ActivatePopupInfo> popupList = ActivatePopupCache.getPopupList();
        if (popupList == null || popupList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < popupList.size(); i++) {
            ActivatePopupInfo activatePopupInfo = popupList.get(i);
            if (activatePopupInfo != null) {
                return activatePopupInfo;
            }
        }
        return null;
    }

    @Override
    public final void run() {
        ActivatePopupManager.ActivatePopupListener activatePopupListener = this.callback;
        if (activatePopupListener != null) {
            ActivatePopupCallback activatePopupCallback = (ActivatePopupCallback) activatePopupListener;
            final ArrayList newPopups = new ArrayList();
            ActivatePopupManager activatePopupManager = activatePopupCallback.manager;
            for (Map.Entry value : (Set<Map.Entry>) activatePopupManager.pendingPopups.entrySet()) {
                ActivatePopupInfo pending = (ActivatePopupInfo) value.getValue();
                if (pending != null) {
                    newPopups.add(pending);
                }
            }
            // The map is emptied after copying, so each pending popup is merged once.
            activatePopupManager.pendingPopups.clear();
            // A non-empty merge tells a running pass that the queue changed; with nothing new the
            // flag is reset to false.
            activatePopupManager.isCancelled = !newPopups.isEmpty();
            if (!newPopups.isEmpty()) {
                List<ActivatePopupInfo> popupList = ActivatePopupCache.getPopupList();
                if (popupList != null) {
                    List staleEntries = new ArrayList();
                    Iterator it = newPopups.iterator();
                    while (it.hasNext()) {
                        int indexOf = ActivatePopupCache.indexOf(popupList, (ActivatePopupInfo) it.next());
                        if (indexOf != -1) {
                            staleEntries.add(popupList.get(indexOf));
                        }
                    }
                    // Stored entries with the same id as a new one are replaced. Example: stored A
                    // (id 1, time 100) and B (id 2, time 200), plus new B2 (id 2, time 300) and C
                    // (id 3, time 250), give A, C, B2 after sorting.
                    popupList.removeAll(staleEntries);
                    popupList.addAll(newPopups);
                } else {
                    // A missing or unreadable stored list is replaced by the new popups alone.
                    popupList = newPopups;
                }
                Collections.sort(popupList, new ActivatePopupTimeComparator());
                ActivatePopupCache.getPrefs().saveString("key_prepare_activate_popup_list", GsonHolder.b().h(popupList));
                ActivatePopupCache.getPrefs().setPrepareActivatePopupCount(popupList.size());
            }
        }
        // Another pass is already looping and will see the merged list through the stored queue
        // and isCancelled.
        if (this.manager.isRunning) {
            return;
        }
        this.manager.isRunning = true;
        nextPopup:
        while (ActivatePopupCache.getPrefs().preferences.getInt("key_prepare_activate_popup_count", 0) != 0) {
            if (this.manager.isDisplaying) {
                try {
                    Thread.sleep(300L);
                } catch (Exception e) {
                    SdkLog.error("ActivatePopupManager", e.getMessage());
                }
                continue;
            }
            final ActivatePopupInfo activatePopupInfo = firstPopup();
            if (activatePopupInfo == null) {
                SharedPreferences.Editor editor = ActivatePopupCache.getPrefs().preferences.edit();
                // A positive count with no usable entry means the count and list disagree;
                // clearing the whole file resets the count to 0, which ends the loop, and also
                // drops the last popup time.
                editor.clear();
                editor.apply();
                continue;
            }
            long currentTimeMillis = System.currentTimeMillis();
            checkPopup:
            {
                if (ActivatePopupManager.isPopupValid(this.manager, activatePopupInfo, currentTimeMillis)) {
                    long interval;
                    if (!TextUtils.isEmpty(activatePopupInfo.popExposedIntervalTime)) {
                        try {
                            // popExposedIntervalTime is in seconds; empty, unparsable, zero or
                            // negative values fall back to 15000 ms. Example: "30" gives 30000 ms.
                            interval = Long.parseLong(activatePopupInfo.popExposedIntervalTime) * 1000;
                        } catch (Exception e2) {
                            SdkLog.error("ActivatePopupInfo", e2.getMessage());
                            interval = -1L;
                        }
                        if (interval <= 0L) {
                            interval = 15000;
                        }
                    } else {
                        interval = 15000;
                    }
                    // With no last time stored, elapsed is the whole current time and no wait
                    // happens. PopupViewedTask may store a future time, which makes elapsed
                    // negative: a time 5000 ms ahead with a 15000 ms interval gives a 20000 ms
                    // sleep.
                    long elapsed = currentTimeMillis - ActivatePopupCache.getPrefs().preferences.getLong("key_last_activate_popup_time", 0L);
                    if (elapsed < interval) {
                        // A popup that would expire during the wait is dropped now instead of
                        // after sleeping.
                        if (!ActivatePopupManager.isPopupValid(this.manager, activatePopupInfo, currentTimeMillis + interval)) {
                            break checkPopup;
                        }
                        try {
                            Thread.sleep(interval - elapsed);
                        } catch (InterruptedException e3) {
                            e3.printStackTrace();
                        }
                    }
                    // Wait until a focused activity fits the popup scene, unless new popups arrive meanwhile
                    while (!this.manager.isCancelled) {
                        CurrentActivity currentActivity = CurrentActivity.CurrentActivityHolder.INSTANCE;
                        Activity activity = currentActivity.getActivity();
                        if (activity != null && activity.hasWindowFocus()) {
                            int popupScene;
                            if (!TextUtils.isEmpty(activatePopupInfo.popScene)) {
                                try {
                                    popupScene = Integer.parseInt(activatePopupInfo.popScene);
                                } catch (Exception e4) {
                                    SdkLog.error("ActivatePopupInfo", e4.getMessage());
                                    popupScene = -1;
                                }
                                // Scene values other than 0 or 1, and unparsable or empty ones,
                                // mean scene 0.
                                if (popupScene < 0 || popupScene > 1) {
                                    popupScene = 0;
                                }
                            } else {
                                popupScene = 0;
                            }
                            boolean matched;
                            if (popupScene == 0) {
                                Activity activity2 = currentActivity.getActivity();
                                // Scene 0 requires the focused activity to be the one the download
                                // started from; scene 1 accepts any focused activity.
                                matched = activity2 != null
                                        && TextUtils.equals(activatePopupInfo.activityClassName, activity2.getClass().getName());
                            } else {
                                matched = true;
                            }
                            if (matched) {
                                break;
                            }
                        }
                        try {
                            // Checks again every 300 ms; isCancelled is re-read each round, so a
                            // merge ends the wait.
                            Thread.sleep(300L);
                        } catch (InterruptedException e5) {
                            SdkLog.error("ActivatePopupManager", e5.getMessage());
                        }
                    }
                    if (this.manager.isCancelled) {
                        // The flag is reset and the loop restarts from the queue's head, which the
                        // merge may have changed; the current entry stays stored.
                        this.manager.isCancelled = false;
                        continue nextPopup;
                    }
                    // Checked again at the actual time, since the waits may have outlasted the
                    // install cache time.
                    if (ActivatePopupManager.isPopupValid(this.manager, activatePopupInfo, System.currentTimeMillis())) {
                        // Set before posting, so the next round waits instead of showing a second
                        // popup.
                        this.manager.isDisplaying = true;
                        TaskRunner.runOnMainThread(new Runnable() {
                            @Override
                            public final void run() {
                                ActivatePopupManager manager = PopupDisplayTask.this.manager;
                                ActivatePopupInfo info = activatePopupInfo;
                                ActivatePopupStyleType style = ActivatePopupStyleType.typeOf(info.popStyle);
                                long time = System.currentTimeMillis();
                                String upId = info.upId;
                                Activity activity = CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity();
                                boolean sameActivity = activity != null
                                        && TextUtils.equals(info.activityClassName, activity.getClass().getName());
                                // trigger_a when the current activity is the one the download
                                // started from, otherwise trigger_b.
                                DiagnosisTracker.trackEvent(upId, "POPUP_WINDOW", sameActivity ? "trigger_a" : "trigger_b", "", time);
                                manager.dismissPopup();
                                manager.dialog = style.create();
                                manager.dialog.show(info, new PopupCallback(time, info, manager, style));
                            }
                        });
                        // The entry stays queued; PopupViewedTask removes it once the popup
                        // reports a view.
                        continue nextPopup;
                    }
                }
            }
            // Reached when the entry is invalid at the start, would expire during the interval
            // wait, or became invalid by the time its scene matched; removal also lowers the
            // stored count.
            ActivatePopupCache.remove(activatePopupInfo);
        }
        this.manager.isRunning = false;
    }
}
