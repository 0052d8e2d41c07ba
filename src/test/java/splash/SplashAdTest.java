/*
 * Tests SplashAd under Robolectric. setUp starts a StandInAdServer, sets mimo.adserver.url to it
 * and calls MimoSdk.init; tearDown clears the property and stops the server. showSplash builds a
 * fresh activity and container, calls loadAndShow and polls until onAdShow. One test checks the
 * countdown and brand text, then clicks the download button: this must open the landing page,
 * dismiss the splash and hide the container. The other test taps the skip countdown by its
 * coordinates and expects only a dismissal.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashAdTest {
    private StandInAdServer server;
    /**
     * Events are compared as whole strings, so both the order and the count of callbacks matter.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInAdServer.start();
        System.setProperty("mimo.adserver.url", server.fetchAdsUrl());
        MimoSdk.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("mimo.adserver.url");
        server.stop();
    }

    /** Loads the stand-in splash into a container of a new activity and waits until it shows. */
    private FrameLayout showSplash() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new SplashAd().loadAndShow(container, "standin.splash.1", new SplashAd.SplashAdListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onAdLoadFailed(int code, String message) { events.add("failed " + message); }
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdRenderFailed() { events.add("render failed"); }
        });
        // Runs up to 100 rounds of a 50 ms sleep followed by a main-looper drain, about 5 s, until
        // onAdShow arrives.
        for (int i = 0; i < 100 && !events.contains("show"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No other callback may arrive before onAdShow. A load failure or render failure would
        // change the string and fail here.
        assertEquals("[loaded, show]", events.toString());
        return container;
    }

    @Test
    public void loadedSplashShowsWithCountdownAndAClickOpensThePageAndClosesIt() throws Exception {
        FrameLayout container = showSplash();
        // The splash is taken as the container's first child.
        View splash = container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The skip button counts down from 5 once a second.
        int secondsLeft = Integer.parseInt(((TextView) splash.findViewById(R.id.mimo_splash_skip_count_down)).getText().toString());
        // Some time has passed since the show, so any value from 5 down to 0 is accepted.
        assertTrue(secondsLeft >= 0 && secondsLeft <= 5);
        assertEquals("Stand-in app", ((TextView) splash.findViewById(R.id.mimo_splash_brand)).getText().toString());

        // With this set, starting an undeclared activity fails, so the landing page must be
        // declared in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.mimo_splash_download_btn).performClick();
        Intent started = null;
        // Polls for up to 100 rounds of 20 ms, about 2 s, for an activity start.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The landing page receives the ad's id, 201 here, as the long extra "id".
        assertEquals(201L, started.getLongExtra("id", 0));
        // One click both reports a click and dismisses the splash, in that order.
        assertEquals("[loaded, show, click, dismissed]", events.toString());
        // The splash fades out, then its container is cleared and hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnSkipOnlySkips() throws Exception {
        FrameLayout container = showSplash();
        // 100 ms of looper time runs before the skip view's bounds are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View splash = container.getChildAt(0);
        View skip = splash.findViewById(R.id.mimo_splash_skip_count_down);
        // The centre of the skip view is computed from its left and top, which are relative to its
        // parent, and used as the touch point on the splash.
        float x = skip.getLeft() + skip.getWidth() / 2f, y = skip.getTop() + skip.getHeight() / 2f;
        // The tap goes through the splash's own touch dispatch as a raw down and up. Whatever
        // handles touches on the splash decides whether the tap is a skip or a click.
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A skip dismisses the splash without a click, and no activity is started.
        assertEquals("[loaded, show, dismissed]", events.toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, container.getVisibility());
    }
}
