/*
 * Drives a FeedAd through its whole life under Robolectric against a StandInAdServer. The ad loads
 * until its video creative is cached, then shows into a container, and the window is made visible
 * so the exposure can count. The test then pauses and resumes the host activity, clicks the player
 * and closes the ad. Every listener callback appends a name to the events list, which waitFor and
 * the polling loops read. The list is a CopyOnWriteArrayList, so those reads do not clash with
 * concurrent adds.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedAdTest {
    private StandInAdServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs up to 500 rounds, each draining the paused main looper and then sleeping 20 ms, which
     * gives about 10 s of wall time. It leaves early once the event appears. On failure, the
     * assertion message lists the events that did arrive.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    @Test
    public void loadsCachesShowsFollowsTheActivityClicksAndCloses() throws Exception {
        server = StandInAdServer.start();
        // Points the mimo.adserver.url property at the server's fetch URL before any ad object is
        // created.
        System.setProperty("mimo.adserver.url", server.fetchAdsUrl());
        // setup() drives the activity to resumed, so the later pause and resume calls have a
        // running activity to act on.
        ActivityController<Activity> activityController = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = activityController.get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        FeedAd ad = new FeedAd(activity);
        ad.load("standin.feed.1", new FeedAd.FeedLoadListener() {
            @Override public void onAdLoadFailed(int code, String msg) { events.add("failed " + code + msg); }
            @Override public void onAdRequestSuccess() { events.add("requested"); }
            @Override public void onAdResourceCached() { events.add("cached"); }
        });
        // The test waits for the caching stage. After it, the server must have recorded a request
        // for the video creative.
        waitFor("cached");
        assertTrue(server.creativeRequests.contains("/creative/video1.mp4"));

        ad.showAd(activity, container, new FeedAd.FeedInteractionListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onVideoStart() { events.add("start"); }
            @Override public void onVideoPause() { events.add("pause"); }
            @Override public void onVideoResume() { events.add("resume"); }
        });
        // The view is found by the id SdkHelper returns for "mimo_feed_video". Its player and
        // closeButton fields are clicked later.
        FeedVideoView video = container.findViewById(SdkHelper.viewId("mimo_feed_video"));
        assertNotNull(video);
        // What the window manager tells a window that becomes visible on screen.
        container.getViewRootImpl().dispatchAppVisibility(true);
        // The exposure check times with the wall clock and polls through the looper: both move on.
        for (int i = 0; i < 20 && !events.contains("show"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Within the 20 rounds, about 2 s of both wall time and looper time, the video must have
        // started and the exposure must have fired.
        assertTrue(events.toString(), events.contains("start") && events.contains("show"));

        // Pausing and resuming the host activity must reach the ad as onVideoPause and
        // onVideoResume.
        activityController.pause();
        activityController.resume();
        assertTrue(events.toString(), events.contains("pause") && events.contains("resume"));

        // A click on the video player counts as an ad click.
        video.player.performClick();
        assertTrue(events.toString(), events.contains("click"));

        // The close button must fire onAdClosed and take the feed view out, leaving the container
        // with no children.
        video.closeButton.performClick();
        assertTrue(events.toString(), events.contains("closed"));
        assertEquals(0, container.getChildCount());
    }
}
