/*
 * Checks that UgenoSwiper with three items and auto-play advances one page per 2000 ms of
 * main-looper time and wraps from the last item to the first. Its indicator shows one dot per item
 * in the selected and unselected colors. The test also checks how setLoop moves the current index
 * between loop and plain positions.
 */
package com.bytedance.adsdk.ugeno.swiper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.component.UgenoComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UgenoSwiperTest {

    @Test
    public void autoPlayPagesThroughItemsInALoopWithItsDots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UgenoSwiper swiper = new UgenoSwiper(activity);
        List<Integer> shown = new ArrayList<>();
        swiper.setOnPageChangeListener((loop, position, raw, first, last) -> shown.add(position));
        swiper.setSelectedColor(Color.RED).setUnselectedColor(Color.GRAY);
        for (String text : new String[]{"a", "b", "c"}) {
            TextView view = new TextView(activity);
            view.setText(text);
            swiper.addItem(new UgenoComponent(view));
        }
        activity.setContentView(swiper);
        swiper.start();
        // The first page change, reporting position 0, is delivered by this first idle. Each of
        // the three 2000 ms steps below then adds one more.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }

        // a, b, c and round again to a.
        assertEquals(List.of(0, 1, 2, 0), shown);
        List<android.view.View> dots = ((indicator.IndicatorView) swiper.getChildAt(1)).dots;
        assertEquals(3, dots.size());
        assertEquals(Color.RED, ((GradientDrawable) dots.get(0).getBackground()).getColor().getDefaultColor());
        assertEquals(Color.GRAY, ((GradientDrawable) dots.get(2).getBackground()).getColor().getDefaultColor());

        // Leaving loop mode keeps the item on show, a, at its plain index; going back puts it
        // mid-range again.
        swiper.setLoop(false);
        assertEquals(0, swiper.getCurrentItem());
        swiper.setLoop(true);
        // 1073741823 is Integer.MAX_VALUE / 2 and divides by 3 exactly, so modulo the three items
        // it is index 0, the item a.
        assertEquals(1073741823, swiper.getCurrentItem());
    }
}
