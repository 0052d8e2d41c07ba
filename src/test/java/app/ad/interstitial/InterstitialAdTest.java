/*
 * Runs InterstitialAd against a StandInAdServer for two slots. The server's fetch URL is handed
 * over through the mimo.adserver.url system property. One slot is driven through
 * impl.uiControllerNew.controller and the other through impl.uiController.view. The load and
 * interaction listeners append event names to one shared list, and waitFor polls that list while
 * draining the main looper, so each step asserts on what the ad reported. The private impl field
 * is read by reflection to reach the views being tapped, and a third test calls
 * InterstitialAdImpl's resource callbacks directly.
 */
package app.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static reward.video.RewardVideoAdTest.assertLandingPageOpensAndClickIsTracked;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.common.AppContextHolder;

import app.interstitial.InterstitialController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialAdTest {
    /**
     * Null in the test that never loads, hence the check in tearDown.
     */
    private StandInAdServer server;
    /**
     * Copy-on-write because listener callbacks may append from other threads while the test thread
     * reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs up to 500 rounds, each draining the looper and sleeping 20 ms, for about ten seconds in
     * all; the failure message prints the events that were seen.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    /**
     * A failure entry joins the code and the message with no separator, so code 3000 yields a
     * string starting "failed 3000", which the last test counts.
     */
    private final InterstitialAd.InterstitialAdLoadListener loadRecorder = new InterstitialAd.InterstitialAdLoadListener() {
        @Override public void onAdLoadFailed(int code, String msg) { events.add("failed " + code + msg); }
        @Override public void onAdRequestSuccess() { events.add("requested"); }
        @Override public void onAdLoadSuccess() { events.add("loaded"); }
    };

    private InterstitialAd.InterstitialAdInteractionListener recorder() {
        return new InterstitialAd.InterstitialAdInteractionListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onVideoStart() { events.add("start"); }
            @Override public void onVideoPause() { events.add("pause"); }
            @Override public void onVideoResume() { events.add("resume"); }
            @Override public void onVideoEnd() { events.add("end"); }
            @Override public void onSkip() { events.add("skip"); }
        };
    }

    private InterstitialAd load(Activity activity, String upId) throws Exception {
        server = StandInAdServer.start();
        // The property is set before the InterstitialAd is created, so its load request reaches
        // this server.
        System.setProperty("mimo.adserver.url", server.fetchAdsUrl());
        InterstitialAd ad = new InterstitialAd(activity);
        ad.loadAd(upId, loadRecorder);
        // Returns only after the load listener reported success; otherwise the test fails after
        // about ten seconds.
        waitFor("loaded");
        return ad;
    }

    @Test
    public void templateAdPlaysCountsDownSkipsToTheEndCardClicksAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = load(activity, "standin.interstitial.1");
        // The server must already have served the icon creative by the time loading succeeds.
        assertTrue(server.creativeRequests.contains("/creative/icon1.png"));

        ad.show(activity, recorder());
        // impl is private in InterstitialAd, so reflection is used to reach the InterstitialAdImpl
        // behind it.
        Field f = InterstitialAd.class.getDeclaredField("impl");
        f.setAccessible(true);
        InterstitialController c = ((InterstitialAdImpl) f.get(ad)).uiControllerNew.controller;
        // Advances the main looper by six seconds of simulated time, by which point progress must
        // be at least 30 and the countdown text must end in skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertTrue(events.toString(), events.contains("show") && events.contains("start"));
        assertTrue(c.progressBar.getProgress() >= 30);
        assertEquals(View.VISIBLE, c.slideView.getVisibility());
        assertTrue(c.skipCountDownView.getText().toString(), c.skipCountDownView.getText().toString().endsWith("skip"));

        // Starting muted, one click turns the sound on and selects the button, so the selected
        // state is the inverse of videoView.muted.
        c.muteButton.performClick();
        assertFalse(c.videoView.muted);
        assertTrue(c.muteButton.isSelected());

        // Skipping must report both skip and end, then swap the video for the end card image.
        c.skipCountDownView.performClick();
        assertTrue(events.toString(), events.contains("skip") && events.contains("end"));
        assertEquals(View.VISIBLE, c.endCardImage.getVisibility());
        assertEquals(View.GONE, c.videoView.getVisibility());

        c.appIconFlipper.performClick();
        assertTrue(events.contains("click"));
        // The landing page and click tracking check is shared with RewardVideoAdTest and is given
        // this slot's value, 801.
        assertLandingPageOpensAndClickIsTracked(801);
        c.closeImage.performClick();
        assertTrue(events.contains("closed"));
        // An index of -1 shows that closing removed the root layout from the activity's content
        // view.
        assertEquals(-1, ((ViewGroup) activity.findViewById(android.R.id.content)).indexOfChild(c.rootLayout));
    }
    @Test
    public void videoAdShowsTheVideoViewCountsDownMutesClicksAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = load(activity, "standin.interstitial.2");
        ad.show(activity, recorder());
        Field f = InterstitialAd.class.getDeclaredField("impl");
        f.setAccessible(true);
        InterstitialAdImpl impl = (InterstitialAdImpl) f.get(ad);
        // Here the ad renders into an InterstitialVideoView, not the controller used by the first
        // test.
        InterstitialVideoView view = impl.uiController.view;
        // After two simulated seconds the countdown is expected to read 13.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(events.toString(), events.contains("show") && events.contains("start"));
        TextView countDown = view.findViewById(SdkHelper.viewId("mimo_interstitial_tv_count_down"));
        assertEquals("13", countDown.getText().toString());

        // As in the first test, one click unmutes the video and leaves the button selected.
        ImageView volume = view.findViewById(SdkHelper.viewId("mimo_interstitial_iv_volume_button"));
        volume.performClick();
        assertFalse(view.muted);
        assertTrue(volume.isSelected());

        TextView title = view.findViewById(SdkHelper.viewId("mimo_interstitial_title"));
        assertEquals("Stand-in brand", title.getText().toString());
        view.findViewById(SdkHelper.viewId("mimo_interstitial_ad_image_layout")).performClick();
        assertTrue(events.contains("click"));
        assertLandingPageOpensAndClickIsTracked(901);
        // A tap held past the tap timeout, short of a long press, clicks too.
        View background = view.getBackgroundImageView();
        // A real sleep of 120 ms matches the gap between the event times, so the press lasts that
        // long whichever clock the view reads.
        background.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(120);
        background.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click on the image layout was the first; this touch must add exactly one more.
        assertEquals(2, Collections.frequency(events, "click"));

        // Closing hides the video view instead of removing it.
        view.findViewById(SdkHelper.viewId("mimo_interstitial_close_img")).performClick();
        assertEquals(View.GONE, view.getVisibility());

        // A listener set before the ad info reaches the presenter's video events too.
        InterstitialVideoView second = new InterstitialVideoView(activity);
        // A dynamic proxy records each MediaControllerListener method called on it as "second "
        // plus the method name.
        second.setInterstitialMediaController((InterstitialVideoView.MediaControllerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{InterstitialVideoView.MediaControllerListener.class},
                (p, m, a) -> events.add("second " + m.getName())));
        // Reuses the loaded ad info, so this second view plays the same video.
        second.setAdInfo(impl.adInfo);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("second onVideoStart"));
    }

    /** A failed video or icon fails the load as a failed image does; a load needs no load listener. */
    @Test
    public void videoOrIconFailureFailsTheLoadAndSuccessNeedsNoListener() {
        // No server is started here; the impl is driven directly, so only the app context is set
        // up.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        InterstitialAdImpl impl = new InterstitialAdImpl();
        impl.adInfo = GsonHolder.b().b(BaseAdInfo.class, "{id:5,assetImageUrl:'a.png',videoUrl:'v.mp4',iconUrl:'i.png'}");
        // All three resources are flagged ready while no listener is set, so onResourcesReady must
        // finish without one.
        impl.imageReady = impl.videoReady = impl.iconReady = true;
        impl.onResourcesReady();
        shadowOf(Looper.getMainLooper()).idle();

        // The listener is attached only now, so every recorded event comes from the failures
        // below.
        impl.listener = loadRecorder;
        // ResourceCallback is an inner class and is created through the impl instance, once with
        // the video URL and once with the icon URL.
        impl.new ResourceCallback(impl.adInfo).onFailed("v.mp4");
        impl.new ResourceCallback(impl.adInfo).onFailed("i.png");
        shadowOf(Looper.getMainLooper()).idle();
        // Each failure must report code 3000 once, giving exactly two entries; the success above
        // added none because no listener was set then.
        assertEquals(events.toString(), 2, events.stream().filter(e -> e.startsWith("failed 3000")).count());
    }
}
