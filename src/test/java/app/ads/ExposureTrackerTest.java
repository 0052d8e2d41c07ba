/*
 * Checks that ExposureTracker calls its callback once the ad view has been visible for about half
 * a second, and only once. The test lays out a 200 by 100 view inside a visible, resumed activity
 * and starts the tracker with a main-looper Handler. It then advances both real time and the
 * looper in 100 ms steps.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExposureTrackerTest {

    @Test
    public void reportsShownOnceAfterHalfSecondVisible() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        View adView = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(adView, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root, new ViewGroup.LayoutParams(400, 400));
        controller.start().resume().visible();
        // What the window manager tells a window that becomes visible on screen.
        root.getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();

        final int[] shows = {0};
        // run() starts the polling; the callback only increments shows[0], so that value counts
        // the calls.
        new ExposureTracker(new Handler(Looper.getMainLooper()), adView, () -> shows[0]++).run();
        for (int i = 0; i < 3; i++) {
            pollFor100Ms();
        }
        // After about 300 ms nothing may have been reported yet.
        assertEquals(0, shows[0]);
        for (int i = 0; i < 10; i++) {
            pollFor100Ms();
        }
        // After about 1.3 s in total there must be exactly one call, so the tracker must not fire
        // again on later polls.
        assertEquals(1, shows[0]);
    }

    /** The tracker times with the wall clock and polls through the looper: both move on. */
    private static void pollFor100Ms() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
