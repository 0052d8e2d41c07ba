package app.activate;

import java.util.Comparator;

/**
 * Orders popups by the time their install was seen, oldest first.
 */
public final class ActivatePopupTimeComparator implements Comparator<ActivatePopupInfo> {
    @Override
    public final int compare(ActivatePopupInfo info, ActivatePopupInfo activatePopupInfo) {
        long j = info.timestamp;
        long j2 = activatePopupInfo.timestamp;
        if (j == j2) {
            return 0;
        }
        // Explicit comparison instead of subtracting, which could overflow an int for large gaps.
        return j < j2 ? -1 : 1;
    }
}
