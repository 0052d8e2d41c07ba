/*
 * Draws a Lottie layer's text as one line of black anti-aliased text, placed by the parent matrix.
 * The text size comes from the first entry of textDocument.i when its f is positive, scaled by
 * screen density.
 */
package app.textlayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.bytedance.adsdk.lottie.fu.fu.a_2;
import com.bytedance.adsdk.lottie.fu.fu.q_2;
import com.bytedance.adsdk.lottie.p_2;
import com.bytedance.adsdk.lottie.w_2;

import app.lottie.PathUtils;

/**
 * A Lottie text layer: textDocument is the layer's text document and alphaFraction its alpha (0 to
 * 1). The base drawing writes the document's text (through the drawable's text delegate) in one
 * line.
 */
public class BaseTextLayer extends a_2 {
    public final p_2 textDocument;
    public float alphaFraction = 1f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseTextLayer(w_2 drawable, q_2 layer) {
        super(drawable, layer);
        // A null layer leaves textDocument null, and r then draws nothing.
        this.textDocument = layer != null ? layer.text : null;
        paint.setColor(Color.BLACK);
    }

    @Override
    public void i(int alpha) {
        super.i(alpha);
        // For example, 255 maps to 1 and 128 to about 0.5.
        alphaFraction = alpha / 255f;
    }

    @Override
    public void r(Canvas canvas, Matrix parentMatrix, int alpha) {
        // Calls i first so that alphaFraction follows the alpha of this draw.
        i(alpha);
        if (textDocument == null || TextUtils.isEmpty(textDocument.f)) {
            return;
        }
        // When o and o.o are both present the text goes through o.o.i; otherwise the document text
        // is drawn as it is.
        String text = o != null && o.o != null ? o.o.i(textDocument.f) : textDocument.f;
        if (textDocument.i != null && !textDocument.i.isEmpty() && textDocument.i.get(0).f > 0) {
            // For example, size 14 at density 3 gives 42 px; without a positive size the paint
            // keeps whatever size it had before.
            paint.setTextSize(textDocument.i.get(0).f * PathUtils.getDensity());
        }
        paint.setAlpha(alpha);
        // save and restore keep parentMatrix from affecting later drawing on the canvas.
        canvas.save();
        canvas.concat(parentMatrix);
        // A baseline at minus the ascent puts the top of the text at y 0 of the layer.
        canvas.drawText(text, 0f, -paint.ascent(), paint);
        canvas.restore();
    }
}
