package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages linearly as they move away from the centre, down to MIN_SCALE one page away.
 */
public class LinearPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 1, so pages further off stay at MIN_SCALE. At position 0.5 the scale is 1 -
        // 0.15 × 0.5 = 0.925.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
