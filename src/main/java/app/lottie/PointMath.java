/*
 * Float helpers for Lottie math: an integer floor modulo, clamping and point addition.
 */
package app.lottie;

import android.graphics.PointF;

public final class PointMath {
    public static final PointF tempPoint = new PointF();

    /**
     * Both arguments are truncated to int first. Example: -30 and 100 give 70, 250 and 100 give
     * 50; a y that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int xInt = (int) x;
        int yInt = (int) y;
        int quotient = xInt / yInt;
        int sameSign = xInt ^ yInt;
        if (sameSign >= 0) {
            sameSign = 1;
        } else {
            sameSign = 0;
        }
        int remainder = xInt % yInt;
        if (sameSign != 0) {
            return xInt - (yInt * quotient);
        }
        if (remainder == 0) {
            return xInt - (yInt * quotient);
        }
        return xInt - (yInt * (quotient - 1));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }
}
