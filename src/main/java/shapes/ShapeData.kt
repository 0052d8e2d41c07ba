package shapes

import android.graphics.PointF
import model.CurveVertex

/**
 * A path shape: its start point, whether it closes, and its curve segments.
 */
class ShapeData(val initialPoint: PointF, val isClosed: Boolean, val curves: List<CurveVertex>)
