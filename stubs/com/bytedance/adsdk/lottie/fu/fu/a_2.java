// Stand-in for the Pangle Lottie fork's BaseLayer: drawable (o), layer model (p), drawLayer (r),
// getBounds (c) and the alpha setter (i).
package com.bytedance.adsdk.lottie.fu.fu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.w_2;

public abstract class a_2 {
    public final w_2 o;
    public final q_2 p;
    public int alpha = 255;

    public a_2(w_2 drawable, q_2 layer) {
        this.o = drawable;
        this.p = layer;
    }

    public abstract void r(Canvas canvas, Matrix parentMatrix, int alpha);

    public void c(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0f, 0f, 0f, 0f);
    }

    public void i(int alpha) {
        this.alpha = alpha;
    }
}
