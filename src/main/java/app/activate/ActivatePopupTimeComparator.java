/*
 * Orders popups by timestamp, oldest first; comparing rather than subtracting keeps large long
 * values from overflowing the int result.
 */
package app.activate;

import java.util.Comparator;

public final class ActivatePopupTimeComparator implements Comparator<ActivatePopupInfo> {
    @Override
    public final int compare(ActivatePopupInfo info, ActivatePopupInfo other) {
        long time = info.timestamp;
        long otherTime = other.timestamp;
        if (time == otherTime) {
            return 0;
        }
        return time < otherTime ? -1 : 1;
    }
}
