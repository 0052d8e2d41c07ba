package app.tordavik;

import java.util.Comparator;

/**
 * Orders popups by the time their install was seen, oldest first.
 */
public final class TordaVikTimeComparator implements Comparator<TordaVikInfo> {
    @Override
    public final int compare(TordaVikInfo info, TordaVikInfo tordaVikInfo) {
        long j = info.timestamp;
        long j2 = tordaVikInfo.timestamp;
        if (j == j2) {
            return 0;
        }
        // Explicit comparison instead of subtracting, which could overflow an int for large gaps.
        return j < j2 ? -1 : 1;
    }
}
