/*
 * Helpers for scaling and trimming Android Path geometry: size strings resolved to pixels, a
 * uniform scale factor read from a Matrix, and a trim that keeps a fractional stretch of a path's
 * length. Scratch PathMeasure, Path and float[] objects live in ThreadLocals, so each thread
 * reuses its own instead of allocating per call.
 */
package app.lottie;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;

import com.bytedance.adsdk.lottie.o_2;

public final class PathUtils {

    public static final float SQRT2_HALF = (float) (Math.sqrt(2.0d) / 2.0d);
    /**
     * initialValue builds a new instance the first time a thread calls get, so threads never share
     * one.
     */
    public static final ThreadLocal<PathMeasure> measureCache = new ThreadLocal() {
        @Override
        public final PathMeasure initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal<Path> pathCache = new ThreadLocal() {
        @Override
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> tempPathCache = new ThreadLocal() {
        @Override
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> tempPoints = new ThreadLocal() {
        @Override
        public final float[] initialValue() {
            return new float[4];
        }
    };

    public static float getDensity () {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Example: total 300 and "50%" give 150; "10" gives 10 times the display density; null or an
     * unparsable value gives 0 for axis "x" or "y" and total otherwise.
     */
    public static float resolveDimension (int total, String axis, String value) {
        try {
            if (value != null) {
                if (value.contains("%")) {
                    String substring = value.substring(0, value.length() - 1);
                    return total * (Integer.parseInt(substring) / 100.0f);
                }
                return Integer.parseInt(value) * getDensity();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (TextUtils.equals("x", axis) || TextUtils.equals("y", axis)) {
            return 0.0f;
        }
        return total;
    }

    /**
     * 获取矩阵缩放
     */
    public static float getMatrixScale (Matrix matrix) {
        // Subtracting the mapped origin cancels translation. For a pure scale sx, sy the result is
        // sqrt((sx²+sy²)/2), so scale 2 on both axes gives 2.
        float[] points = tempPoints.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        // 单位长度、45 度方向的点
        points[2] = SQRT2_HALF;
        points[3] = SQRT2_HALF;
        matrix.mapPoints(points); // 通过当前矩阵变换点
        // 获取矩阵的缩放模数
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    /**
     * start, end and offset are fractions of the path length; the path is replaced in place by the
     * kept stretch, which may wrap past the path's end.
     */
    public static void trimPath (Path path, float start, float end, float offset) {
        // Every return below ends this section.
        o_2.a("applyTrimPathIfNeeded");
        PathMeasure pathMeasure = measureCache.get();
        Path trimmed = pathCache.get();
        Path extra = tempPathCache.get();

        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // start 1 with end 0, a length under 1, or a span within 0.01 of the whole length leaves
        // the path untouched.
        if (start == 1.0f && end == 0.0f) {
            o_2.b();
            return;
        }
        if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            o_2.b();
            return;
        }
        float startLength = start * length;
        float endLength = end * length;
        float min = Math.min(startLength, endLength);
        float max = Math.max(startLength, endLength);
        float offsetLength = offset * length;
        float newStart = min + offsetLength;
        float newEnd = max + offsetLength;
        // Example: 150 and 180 on length 100 wrap to 50 and 80; floorMod works on whole numbers,
        // so fractions are lost.
        if (newStart >= length && newEnd >= length) {
            newStart = PointMath.floorMod(newStart, length);
            newEnd = PointMath.floorMod(newEnd, length);
        }
        if (newStart < 0.0f) {
            newStart = PointMath.floorMod(newStart, length);
        }
        if (newEnd < 0.0f) {
            newEnd = PointMath.floorMod(newEnd, length);
        }
        // Start and end meeting after wrapping means nothing is kept, so the path is emptied.
        if (newStart == newEnd) {
            path.reset();
            o_2.b();
            return;
        }
        // A start past the end becomes negative; the else-if below then adds the piece from
        // newStart + length to the end.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        // Example: length 100, start 0.2, end 0.8, offset 0.5 gives 70 and 130; getSegment clamps
        // to 70 through 100 and the branch below adds 0 through 30.
        trimmed.reset();
        pathMeasure.getSegment(newStart, newEnd, trimmed, true);
        if (newEnd > length) {
            extra.reset();
            pathMeasure.getSegment(0.0f, newEnd % length, extra, true);
            trimmed.addPath(extra);
        } else if (newStart < 0.0f) {
            extra.reset();
            pathMeasure.getSegment(newStart + length, length, extra, true);
            trimmed.addPath(extra);
        }
        path.set(trimmed);
        o_2.b();
    }
}
