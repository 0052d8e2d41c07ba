package app.common;

import android.graphics.Bitmap;

/**
 * A quick blur for backgrounds: the picture is shrunk, box-blurred across and down, and returned at
 * the small size (a view scales it up, which smooths it further).
 */
public final class FastBlur {
    private static final int SCALE = 4;
    private static final int RADIUS = 6;

    public static Bitmap blur(Bitmap source) {
        if (source == null) {
            return null;
        }
        // Example: a 1080×1920 source becomes 270×480. max(1, ...) keeps a tiny source at least 1
        // px on each side.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        // The copy is a mutable ARGB_8888 bitmap, which setPixels needs and which the channel
        // shifts assume.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The first pass runs along rows (step 1) and the second along columns (step w), so the
        // result lands back in pixels.
        boxBlur(pixels, tmp, w, h, 1, w);
        boxBlur(tmp, pixels, h, w, w, 1);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** Averages each pixel with RADIUS neighbours on each side along lines of length len. */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges: 13 pixels inside, but only 7 at a border
                // pixel, and only real pixels are averaged.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int p = in[base + k * step];
                    // The unsigned shift keeps alpha between 0 and 255 instead of carrying the
                    // sign bit.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
