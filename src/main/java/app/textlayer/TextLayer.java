/*
 * Renders a text layer with Android views: the constructor builds a horizontal LinearLayout
 * holding one inner row with a TextView per range of the text document, and r restyles, re-adds,
 * lays out and draws those views onto the canvas each frame. getTextSegments slices the display
 * text into one piece per range, which both paths assign to the TextViews by index. When the
 * document has no ranges no container is built, and r falls back to the superclass drawing.
 */
package app.textlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lottie.PathUtils;

import com.bytedance.adsdk.lottie.fu.fu.q_2;
import com.bytedance.adsdk.lottie.p_2;
import com.bytedance.adsdk.lottie.s_2;
import com.bytedance.adsdk.lottie.w_2;

import java.util.ArrayList;
import java.util.List;

public final class TextLayer extends BaseTextLayer {
    /**
     * Null unless the document had at least one range at construction; r tests it to choose
     * between the view path and the superclass.
     */
    public LinearLayout container;
    /**
     * When non-empty, this text is sliced instead of the text obtained from the delegate.
     */
    public String text;
    /**
     * Filled in child order on each r pass so the views can be re-added after the inner row is
     * emptied.
     */
    public final ArrayList textViews;
    /**
     * Reused by every getTextSegments call; the returned list is this field, so the next call
     * clears and refills it.
     */
    public final ArrayList textSegments;
    public final LinearLayout.LayoutParams childLayoutParams;

    public TextLayer(w_2 drawable, q_2 layer, Context context) {
        super(drawable, layer);
        // Each child added with a margin gets its own copy of these params.
        this.childLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.textSegments = new ArrayList();
        this.textViews = new ArrayList();
        p_2 documentData = this.textDocument;
        if (documentData != null) {
            List<p_2.a_2> rangeDatas = documentData.i;
            if (rangeDatas != null && rangeDatas.size() > 0) {
                this.container = new LinearLayout(context);
                this.container.setOrientation(LinearLayout.HORIZONTAL);
                p_2.a_2 firstRange = rangeDatas.get(0);
                // Alignment comes from the first range only; null, empty or any value other than
                // "left" or "right" gives CENTER.
                int gravity = Gravity.CENTER;
                String textAlign = firstRange.i;
                if (!TextUtils.isEmpty(textAlign)) {
                    switch (textAlign) {
                        case "right": {
                            gravity = Gravity.RIGHT;
                            break;
                        }
                        case "left": {
                            gravity = Gravity.LEFT;
                            break;
                        }
                        default:
                            gravity = Gravity.CENTER;
                            break;
                    }
                }
                this.container.setGravity(gravity);
                // The inner row aligns its TextViews to the bottom, so a bottom margin raises a
                // view above its neighbours.
                LinearLayout strictContainer = new LinearLayout(context);
                strictContainer.setOrientation(LinearLayout.HORIZONTAL);
                strictContainer.setGravity(Gravity.BOTTOM);
                this.container.addView(strictContainer);
                List<String> textSegments = getTextSegments();
                for (int i = 0; i < rangeDatas.size(); i++) {
                    p_2.a_2 item = rangeDatas.get(i);
                    TextView textView = new TextView(context);
                    String text = "";
                    // With no segments, or fewer segments than ranges, the extra views get empty
                    // text.
                    if (textSegments != null && i < textSegments.size()) {
                        text = textSegments.get(i);
                    }
                    applyStyle(textView, item, text);
                    if (item.h != 0) {
                        // Example: h of 4 at density 2.5 gives (int) 10.0 = 10 px.
                        int d = (int) (PathUtils.getDensity() * item.h);
                        // A fresh copy per view, so a margin set on one view does not leak into
                        // the shared template.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.childLayoutParams);
                        params.bottomMargin = d;
                        strictContainer.addView(textView, params);
                    } else {
                        strictContainer.addView(textView);
                    }
                }

                // textDocument.a and textDocument.b are scaled by density: 100 x 40 at density 3 gives 300 x 120 px.
                layoutAndMeasure(this.container, (int) (PathUtils.getDensity() * this.textDocument.a), (int) (PathUtils.getDensity() * this.textDocument.b));
            }
        }
    }

    /**
     * The container is drawn directly rather than through a window, so it must be measured and
     * laid out by hand; the EXACTLY specs make it take exactly widthPx by heightPx, and the last
     * layout places the children at that measured size.
     */
    public static void layoutAndMeasure(LinearLayout linearLayout, int widthPx, int heightPx) {
        linearLayout.layout(0, 0, widthPx, heightPx);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY));
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());
    }

    public static void applyStyle(TextView textView, p_2.a_2 rangeData, String text) {
        String fontColor;
        String textColor;
        // TextUtils.isEmpty treats null as empty, so a null segment shows as "".
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
        // c takes precedence over d as the text color; both go through Color.parseColor, which
        // throws IllegalArgumentException for a string it cannot read.
        if (!TextUtils.isEmpty(rangeData.c)) {
            textColor = rangeData.c;
            textView.setTextColor(Color.parseColor(textColor));
        } else if (!TextUtils.isEmpty(rangeData.d)) {
            fontColor = rangeData.d;
            textView.setTextColor(Color.parseColor(fontColor));
        }
        if (!TextUtils.isEmpty(rangeData.e)) {
            String highlightColor = rangeData.e;
            textView.setBackgroundColor(Color.parseColor(highlightColor));
        }
        // g of 0 selects bold; any other value gives the normal style.
        textView.setTypeface(null, rangeData.g == 0 ? Typeface.BOLD : Typeface.NORMAL);
        textView.setGravity(Gravity.CENTER);
        // This TextView overload reads the size in scaled pixels.
        textView.setTextSize(rangeData.f);
    }

    @Override
    public final void r(Canvas canvas, Matrix parentMatrix, int opacity) {
        if (this.container == null) {
            super.r(canvas, parentMatrix, opacity);
            return;
        }

        // save and restore bracket the concatenated parent matrix so it does not stay on the
        // canvas after this layer.
        canvas.save();
        canvas.concat(parentMatrix);
        i(opacity);
        float alpha = this.alphaFraction;
        p_2 documentData = this.textDocument;
        if (documentData != null) {
            List<p_2.a_2> rangeDatas = documentData.i;
            if (rangeDatas != null && rangeDatas.size() > 0) {
                // The gravity set from the first range's alignment in the constructor is kept.
                this.container.setOrientation(LinearLayout.HORIZONTAL);
                // The inner row is the container's first child, as added in the constructor and
                // re-added below.
                if (this.container.getChildCount() > 0) {
                    LinearLayout strictContainer = (LinearLayout) this.container.getChildAt(0);
                    strictContainer.setOrientation(LinearLayout.HORIZONTAL);
                    strictContainer.setGravity(Gravity.BOTTOM);
                    // The inner row is detached here and added back after its children are
                    // restyled.
                    this.container.removeAllViews();
                    // The rebuild runs only when the inner row's child count matches the number of
                    // ranges, which keeps the index-based casts below within bounds.
                    if (strictContainer.getChildCount() == rangeDatas.size()) {
                        String text = "";
                        List<String> textSegments2 = getTextSegments();
                        // Refilled from the inner row's children in their current order, before
                        // that row is emptied.
                        this.textViews.clear();
                        for (int i = 0; i < rangeDatas.size(); i++) {
                            p_2.a_2 item = rangeDatas.get(i);
                            TextView textView = (TextView) strictContainer.getChildAt(i);
                            this.textViews.add(textView);
                            if (textSegments2 == null || i >= textSegments2.size()) {
                                text = "";
                            } else {
                                text = textSegments2.get(i);
                            }
                            applyStyle(textView, item, text);
                        }
                        // Re-add the styled views so the updated alpha and margins take effect
                        strictContainer.removeAllViews();
                        for (int i = 0; i < rangeDatas.size(); i++) {
                            p_2.a_2 item = rangeDatas.get(i);
                            TextView textView = (TextView) this.textViews.get(i);
                            // Alpha comes from alphaFraction, read after i(opacity).
                            textView.setAlpha(alpha);
                            strictContainer.setAlpha(alpha);
                            if (item.h != 0) {
                                int d = (int) (PathUtils.getDensity() * item.h);
                                // A fresh copy of the template each frame, so margins from earlier
                                // frames do not accumulate.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.childLayoutParams);
                                params.bottomMargin = d;
                                strictContainer.addView(textView, params);
                            } else {
                                strictContainer.addView(textView);
                            }
                        }

                        this.container.setAlpha(alpha);
                        this.container.addView(strictContainer);

                        layoutAndMeasure(this.container, (int) (PathUtils.getDensity() * documentData.a), (int) (PathUtils.getDensity() * documentData.b));
                    }
                }

            }
        }

        this.container.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns one segment per range, or null when there is no document, when o or its o field is
     * null, when both the document text f and the field text are empty, when the ranges are null,
     * or when the display text is empty.
     */
    public final List<String> getTextSegments() {
        p_2 documentData = this.textDocument;
        if (documentData != null && this.o != null) {
            s_2 textDelegate = this.o.o;
            if (textDelegate != null) {
                String text = documentData.f;
                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(this.text)) {
                    return null;
                }
                List<p_2.a_2> ranges = documentData.i;
                if (ranges != null) {
                    String displayText = this.text;
                    if (TextUtils.isEmpty(displayText)) {
                        displayText = textDelegate.i(text);
                    }
                    if (!TextUtils.isEmpty(displayText)) {
                        String fullText = displayText;
                        int length = fullText.length();
                        this.textSegments.clear();
                        for (int i = 0; i < ranges.size(); i++) {
                            p_2.a_2 rangeData = ranges.get(i);
                            int start = rangeData.a;
                            int count = rangeData.b;
                            // Negative values are counted from the end of the text
                            if (start < 0) {
                                // Example with a text of length 10: start -4 becomes 6 and a count
                                // of 3 stays 3, giving substring(6, 9); start -12 is clamped to 0.
                                start = Math.max(start + length, 0);
                            }
                            if (count < 0) {
                                count = Math.max(count + length, 0);
                            }
                            String segment = "";
                            // A range running past the end adds an empty segment rather than being
                            // skipped, so segment i still matches range i.
                            if (start + count > length) {
                                this.textSegments.add("");
                            } else {
                                // A single empty range covers the whole text
                                if (ranges.size() == 1 && start == 0 && count == 0) {
                                    // For "hello" with one range of start 0 and count 0, count
                                    // becomes 5 and the whole text is returned; with several
                                    // ranges, a zero count yields "".
                                    count = length;
                                }

                                segment = fullText.substring(start, count + start);
                                this.textSegments.add(segment);
                            }
                        }

                        // Callers receive the shared field, not a copy.
                        return this.textSegments;
                    }
                }
            }
        }

        return null;
    }
}
