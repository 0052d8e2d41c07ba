/*
 * Runs a native ad through the SDK under Robolectric against a local ad server started for each
 * test: load, app-drawn view, impression, then a click that opens WebViewActivity. setUp starts
 * the server and stores its fetch URL in the system property mimo.adserver.url before the SDK is
 * initialized; tearDown clears the property and stops the server. Listener callbacks append names
 * to events, waitFor polls that list while advancing the main looper, and the final check compares
 * the whole sequence of callbacks.
 */
package ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeAdTest {
    /**
     * Recreated in setUp, so each test gets its own server.
     */
    private StandInAdServer server;
    /**
     * Callbacks append in arrival order; the last assertion compares the full sequence.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInAdServer.start();
        // Set before init and before any load, so the SDK's requests go to this server.
        System.setProperty("mimo.adserver.url", server.fetchAdsUrl());
        MimoSdk.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Cleared so later tests do not inherit this server's URL.
        System.clearProperty("mimo.adserver.url");
        server.stop();
    }

    private void waitFor(String event) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus 50 ms of main looper time, about 5 s; on timeout
        // it returns quietly and the next assertion fails instead.
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void loadedAdReachesTheAppAsDataAndItsViewIsSeenAndClicked() throws Exception {
        // A one-slot array lets the anonymous listener hand back the data, since it can capture
        // only effectively final locals.
        final NativeAdData[] data = new NativeAdData[1];
        NativeAd ad = new NativeAd();
        ad.load("standin.native.1", new NativeAd.NativeAdLoadListener() {
            @Override public void onAdLoadSuccess(NativeAdData d) { data[0] = d; events.add("loaded"); }
            @Override public void onAdLoadFailed(int code, String message) { events.add("failed " + message); }
        });
        waitFor("loaded");
        assertEquals("Stand-in ad 1", data[0].getTitle());
        assertEquals("Open", data[0].getButtonText());
        // The ad's single image is served under the server's base URL.
        assertEquals(Collections.singletonList(server.baseUrl() + "/creative/ad1.png"), data[0].getImageList());

        // The app draws the ad itself and registers its view.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        TextView adView = new TextView(activity);
        adView.setText(data[0].getTitle());
        activity.setContentView(adView, new ViewGroup.LayoutParams(600, 200));
        controller.start().resume().visible();
        // Marks the window visible as well, before the test waits for the impression callback.
        adView.getViewRootImpl().dispatchAppVisibility(true);
        ad.registerAdView(adView, new NativeAd.NativeAdInteractionListener() {
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdShow() { events.add("show"); }
        });
        waitFor("show");

        // Makes startActivity fail when the intent resolves to no activity, so a wrong target
        // breaks the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        adView.performClick();
        Intent started = null;
        // The click's activity start may come later, so it is polled for up to 100 × 20 ms.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The id that the server's ad data gives this ad.
        assertEquals(301L, started.getLongExtra("id", 0));
        // No failure callbacks, and the load, show and click callbacks arrived in that order.
        assertEquals("[loaded, show, click]", events.toString());
        ad.destroy();
    }
}
