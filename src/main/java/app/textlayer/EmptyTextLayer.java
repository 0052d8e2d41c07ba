/*
 * A layer that never touches the canvas when drawing, only passing the alpha to i, and that
 * reports empty bounds: whatever the superclass writes into the rectangle is then replaced with
 * zeros at the origin.
 */
package app.textlayer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.fu.fu.q_2;
import com.bytedance.adsdk.lottie.w_2;

public final class EmptyTextLayer extends com.bytedance.adsdk.lottie.fu.fu.a_2 {
    public EmptyTextLayer(w_2 drawable, q_2 layer) {
        super(drawable, layer);
    }

    @Override
    public final void r(Canvas canvas, Matrix matrix, int alpha) {
        i(alpha);
    }

    @Override
    public final void c(RectF rectF, Matrix matrix, boolean applyParents) {
        super.c(rectF, matrix, applyParents);
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
