/*
 * A horizontal LinearLayout that sits bottom-centre in a FrameLayout with padding below it. Its
 * sizes, colours, dot list, selected position and loop flag are public fields open to the swiper.
 * The setters only store values and do not touch dots already shown.
 */
package indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Row of dots at the bottom of a swiper; the swiper adds the dots and colours the selected one.
 */
public class IndicatorView extends LinearLayout {
    public int dotWidth;
    public int dotHeight;
    public int dotMargin;
    public int selectedColor = Color.WHITE;
    public int unselectedColor = Color.GRAY;
    public final ArrayList<View> dots = new ArrayList<>();
    /** The pager position of the selected dot. */
    public int selectedPosition;
    public boolean loop = true;

    public IndicatorView(Context context) {
        super(context);
        // Sizes are dp values scaled by screen density; for example, density 3 gives 18px dots, a
        // 9px margin and 24px bottom padding.
        float density = context.getResources().getDisplayMetrics().density;
        dotWidth = dotHeight = (int) (6 * density);
        dotMargin = (int) (3 * density);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setPadding(0, 0, 0, (int) (8 * density));
    }

    /** A round dot of the colour. */
    public static GradientDrawable createDotDrawable(int color) {
        // The drawable has no intrinsic size, so a dot's size comes from the view it is set on.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setUnSelectedColor(int color) {
        unselectedColor = color;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
