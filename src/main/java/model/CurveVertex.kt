package model

import android.graphics.PointF

/**
 * One cubic segment of a shape: two control points and the vertex it ends at.
 */
class CurveVertex(val controlPoint1: PointF, val controlPoint2: PointF, val vertex: PointF)
