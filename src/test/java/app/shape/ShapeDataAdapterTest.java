/*
 * Parses one shape from JSON with ShapeDataAdapter at a scale of 2. In and out tangents become
 * absolute control points, and a closed shape gets a closing curve back to its first vertex.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.JsonReader;

import java.io.StringReader;

import model.CurveVertex;
import shapes.ShapeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShapeDataAdapterTest {

    @Test
    public void readsAClosedShapeWithAbsoluteControlPoints() throws Exception {
        String json = "[{\"c\":true,\"v\":[[0,0],[10,0],[10,10]],"
                + "\"i\":[[0,0],[0,-1],[0,0]],\"o\":[[2,0],[0,0],[0,0]]}]";

        ShapeData shape = ShapeDataAdapter.INSTANCE.read(new JsonReader(new StringReader(json)), 2f);

        assertTrue(shape.isClosed());
        assertEquals(3, shape.getCurves().size());
        CurveVertex first = shape.getCurves().get(0);
        // For the first curve, the out tangent (2,0) plus vertex (0,0), times 2, gives 4. The in
        // tangent (0,-1) of vertex (10,0) gives y -2, and that vertex gives x 20.
        assertEquals(4f, first.getControlPoint1().x, 0f);
        assertEquals(-2f, first.getControlPoint2().y, 0f);
        assertEquals(20f, first.getVertex().x, 0f);
        // The closing segment ends at the start point.
        assertEquals(0f, shape.getCurves().get(2).getVertex().x, 0f);
    }
}
