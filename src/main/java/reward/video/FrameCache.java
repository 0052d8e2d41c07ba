/*
 * Keeps one process-wide list that pairs ad ids with the last video frame captured for each,
 * newest at the end. RewardVideoAdImpl replaces an id's old entry, appends the new one and trims
 * the list once it reaches twenty entries.
 */
package reward.video;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FrameCache {
    public static FrameCache instance;
    public List<FrameEntry> frames = new ArrayList<>();
    public final HashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new HashMap<>();

    public static FrameCache getInstance() {
        if (FrameCache.instance == null) {
            synchronized (FrameCache.class) {
                FrameCache.instance = new FrameCache();
            }
        }
        return FrameCache.instance;
    }

    /**
     * Scans the list from the front, skipping null entries, and returns the position of the first
     * entry whose id matches; returns -1 when none does, including for an empty list.
     */
    public final int indexOfFrame(long id) {
        for (int i = 0; i < this.frames.size(); ++i) {
            FrameEntry f = this.frames.get(i);
            if (f != null && f.id == id) {
                return i;
            }
        }
        return -1;
    }

    /** Last video frame kept for an ad id. */
    public final class FrameEntry {
        public final Bitmap frame;
        public final long id;

        public FrameEntry(long id, Bitmap frame) {
            this.id = id;
            this.frame = frame;
        }
    }
}
