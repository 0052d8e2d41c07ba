/*
 * Runs a banner ad through the SDK under Robolectric against a local ad server: load, render into
 * a container, impression, click to WebViewActivity, then close. It then drives the banner switch
 * pieces directly: a load task run with no banner left in the container, and the destroy listeners
 * of BannerUiController and NativeBannerUiController fed a cancel followed by an end. setUp and
 * tearDown point the SDK at the server through the system property mimo.adserver.url and undo it
 * afterwards. Callbacks append names to events, which waitFor polls and the test compares as a
 * sequence.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import ads.banner.view.BannerAdView;
import ads.banner.view.BannerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerAdTest {
    /**
     * Started fresh in each setUp and stopped in tearDown.
     */
    private StandInAdServer server;
    /**
     * Callback names in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInAdServer.start();
        // Must be in place before init and before any load request.
        System.setProperty("mimo.adserver.url", server.fetchAdsUrl());
        MimoSdk.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("mimo.adserver.url");
        server.stop();
    }

    /** Lets background work and the main looper move on until the event has come. */
    private void waitFor(String event) throws InterruptedException {
        // Up to 100 rounds of 50 ms sleep plus 50 ms of main looper time, about 5 s in all.
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails with the events seen so far, unlike a silent timeout.
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    @Test
    public void loadedBannerShowsInContainerIsSeenClickedAndClosed() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(1080, 400));
        controller.start().resume().visible();
        // Marks the window visible so the banner's impression can be reported.
        container.getViewRootImpl().dispatchAppVisibility(true);

        BannerAd ad = new BannerAd();
        ad.loadAd("standin.banner.1", new BannerAd.BannerLoadListener() {
            @Override public void onAdLoadFailed(int code, String message) { events.add("failed " + message); }
            @Override public void onBannerAdLoadSuccess() { events.add("loaded"); }
        });
        waitFor("loaded");
        // Shown at scale 1.0 inside the 1080 × 400 container.
        ad.showAd(activity, container, 1.0f, new BannerAd.BannerInteractionListener() {
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdDismiss() { events.add("dismiss"); }
            @Override public void onRenderSuccess() { events.add("rendered"); }
            @Override public void onRenderFail(int code, String message) { events.add("render failed"); }
        });
        waitFor("rendered");
        // The rendered banner is the container's first child.
        BannerView banner = (BannerView) container.getChildAt(0);
        assertEquals("A plain ad from the stand-in ad server", banner.summaryView.getText().toString());
        // Checks the flipper was filled with two pages.
        assertEquals(2, banner.flipper.getChildCount());
        waitFor("show");

        // Unresolvable intents now fail at startActivity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        banner.summaryView.performClick();
        Intent started = null;
        // Click handling may start the activity later, so the intent is polled for up to 100 × 20
        // ms.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // Id 1 comes from the server's banner data.
        assertEquals(1L, started.getLongExtra("id", 0));

        // Closing removes the banner from the container and fires the dismiss callback.
        banner.closeView.performClick();
        assertEquals(0, container.getChildCount());
        // The full callback order, with no render or load failures.
        assertEquals("[loaded, rendered, show, click, dismiss]", events.toString());

        // A switch with no banner left to slide out puts the new one in place; a cancelled swap
        // (the platform ends it too) stops the old banner, not the new one.
        BannerUiController refresh = new BannerUiController(activity, container, 1.0f, null, 0);
        refresh.playSwitchAnimation = true;
        refresh.bannerView = banner;
        // Runs the load task on the test thread, then lets the main looper work until a new banner
        // is added.
        new BannerViewLoadTask(refresh, banner.adInfo).run();
        for (int i = 0; i < 100 && container.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        BannerView next = (BannerView) container.getChildAt(0);
        // No slide-out happened, so the new banner sits at its resting position.
        assertEquals(0f, next.getTranslationX(), 0f);
        BannerViewDestroyListener swap = new BannerViewDestroyListener(refresh, next);
        // Cancel then end, both in order, the way the platform reports a cancelled animation.
        swap.onAnimationCancel(null);
        swap.onAnimationEnd(null);
        // The new banner stays current after both callbacks.
        assertSame(next, refresh.bannerView);
        // Its flipper keeps running, so only the outgoing banner was stopped.
        assertTrue(next.flipper.isFlipping());

        // Same check for the native banner controller, with two views whose flippers are started
        // by hand.
        NativeBannerUiController popup = new NativeBannerUiController(activity, container, 1.0f, null, 0);
        BannerAdView shown = new BannerAdView(activity);
        BannerAdView coming = new BannerAdView(activity);
        shown.flipper = new ViewFlipper(activity);
        coming.flipper = new ViewFlipper(activity);
        shown.flipper.startFlipping();
        coming.flipper.startFlipping();
        // shown is current and coming is the replacement given to the listener.
        popup.bannerView = shown;
        NativeBannerDestroyListener popupSwap = new NativeBannerDestroyListener(popup, coming);
        popupSwap.onAnimationCancel(null);
        popupSwap.onAnimationEnd(null);
        // The current view is stopped after cancel then end.
        assertFalse(shown.flipper.isFlipping());
        // The incoming view keeps flipping.
        assertTrue(coming.flipper.isFlipping());
        // Releases the ad once the checks pass.
        ad.destroy();
    }
}
