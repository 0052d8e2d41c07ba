/*
 * Checks that PathUtils.trimPath keeps the part that wraps back to the path's start when start
 * plus offset passes the end. The lengths of all contours are added up, since the kept span can
 * come out as two pieces.
 */
package app.lottie;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.PathMeasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathUtilsTest {

    @Test
    public void trimKeepsTheSpanWrappingPastTheEnd() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(100, 0);

        // 0.2..0.5 shifted by 0.6 is 80..110: 80..100 plus the wrapped 0..10.
        PathUtils.trimPath(path, 0.2f, 0.5f, 0.6f);

        PathMeasure measure = new PathMeasure(path, false);
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        assertEquals(30f, total, 0.5f);
    }
}
