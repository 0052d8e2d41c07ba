/*
 * Draws a TextLayer once and checks that it lays out one TextView per style range of the text. The
 * drawable's replacement map swaps the layer's text first. Each view gets its range's substring,
 * color, alpha and bottom margin. The container takes its horizontal gravity from the first range.
 */
package app.textlayer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lottie.PathUtils;

import com.bytedance.adsdk.lottie.fu.fu.q_2;
import com.bytedance.adsdk.lottie.p_2;
import com.bytedance.adsdk.lottie.s_2;
import com.bytedance.adsdk.lottie.w_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextLayerTest {

    /**
     * Sets a, b, c and g from the arguments and f to 12, so the ranges differ only in those four
     * fields.
     */
    private static p_2.a_2 range(int start, int count, String color, int weight) {
        p_2.a_2 range = new p_2.a_2();
        range.a = start;
        range.b = count;
        range.c = color;
        range.f = 12;
        range.g = weight;
        return range;
    }

    @Test
    public void drawStylesEachRangeOfTheDelegatedText() {
        w_2 drawable = new w_2();
        drawable.o = new s_2();
        // Hello is replaced by PinyinTime before layout, so the range offsets below apply to the
        // 10-character replacement.
        drawable.o.replacements.put("Hello", "PinyinTime");
        q_2 layer = new q_2();
        layer.text = new p_2();
        layer.text.a = 100;
        layer.text.b = 20;
        layer.text.f = "Hello";
        // The first range takes 6 characters from 0, giving Pinyin. The second starts at -4 with
        // count 4 and comes out as the last four characters, Time, so a negative start counts from
        // the end.
        layer.text.i = List.of(range(0, 6, "#ff0000", 0), range(-4, 4, "#00ff00", 1));
        layer.text.i.get(0).i = "left";
        layer.text.i.get(0).h = 2;
        layer.text.i.get(1).h = 4;

        TextLayer textLayer = new TextLayer(drawable, layer, RuntimeEnvironment.getApplication());
        // An alpha of 51 gives 51 / 255 = 0.2 on the views.
        textLayer.r(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)), new Matrix(), 51);

        assertEquals(2, textLayer.textViews.size());
        TextView first = (TextView) textLayer.textViews.get(0);
        TextView second = (TextView) textLayer.textViews.get(1);
        assertEquals("Pinyin", first.getText().toString());
        assertEquals(Color.RED, first.getCurrentTextColor());
        assertEquals("Time", second.getText().toString());
        assertEquals(Color.GREEN, second.getCurrentTextColor());
        assertEquals(0.2f, first.getAlpha(), 0.001f);
        // Each range keeps its own bottom margin, and the first range's alignment holds.
        float density = PathUtils.getDensity();
        assertEquals((int) (density * 2), ((LinearLayout.LayoutParams) first.getLayoutParams()).bottomMargin);
        assertEquals((int) (density * 4), ((LinearLayout.LayoutParams) second.getLayoutParams()).bottomMargin);
        assertEquals(Gravity.LEFT, textLayer.container.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
