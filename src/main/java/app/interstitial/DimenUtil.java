package app.interstitial;

import android.content.Context;

import util.DisplayUtil;

/** Sizes of the interstitial template. */
public final class DimenUtil {
    public final Context context;

    public DimenUtil(Context context) {
        this.context = context;
    }

    /** Corner radius of the app icon: 13.1dp, as on the reward template. */
    public int getAppIconRoundingRadius() {
        // The size is fixed in dp, so the returned pixel radius grows with screen density.
        return DisplayUtil.dpToPx(context, 13.1f);
    }
}
