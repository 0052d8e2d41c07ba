package network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import util.DisplayUtil;

/** Density helpers for decoding and sizing ad images. */
public final class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    /** Decode options for ad images: RGB_565, half the memory of ARGB_8888. */
    public static BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No alpha channel: transparent pixels decode as opaque, so this suits opaque images such
        // as photos.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
}
