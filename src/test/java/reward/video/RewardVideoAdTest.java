/*
 * Tests RewardVideoAd under Robolectric in two ways. The first is a full flow against a
 * StandInAdServer: load, check the fetched creatives and FrameCache, build
 * RewardVideoAdActivityNew from the intent showAd starts, run the looper until the video
 * completes, then click and close. The second is a hand-built RewardVideoAdImpl that shows how
 * screenshot outcomes decide the load result. Callbacks append to the events list, which waitFor
 * polls. The landing-page check is a public static helper taking the ad id.
 */
package reward.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;

import app.common.AppContextHolder;
import app.resource.ResourceCache;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardVideoAdTest {
    private StandInAdServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // The null check is needed because oneLoadedScreenshotIsEnough never starts a server.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs up to 500 rounds of draining the main looper and sleeping 20 ms, about 10 s in all. It
     * stops as soon as the event is present.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    /** Waits for a click of the ad to open its landing page and be tracked as a CLICK. */
    public static void assertLandingPageOpensAndClickIsTracked(long id) throws InterruptedException {
        // Uses the tracker under the name "systemadsolution_sdkdiagnosislog". Its events list is
        // read only while holding the tracker's lock.
        Tracker tracker = Analytics.getInstance(RuntimeEnvironment.getApplication()).getTracker("systemadsolution_sdkdiagnosislog");
        Intent started = null;
        boolean tracked = false;
        // Runs up to 100 rounds of 20 ms, about 2 s. A started intent, once seen, is kept, because
        // getNextStartedActivity removes it from the queue and a later call would return null.
        for (int i = 0; i < 100 && (started == null || !tracked); i++) {
            Thread.sleep(20);
            started = started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            synchronized (tracker) {
                // An event matches when its "e" is "CLICK" and its "adId" equals the id as a
                // decimal string; for example, 701 matches "701".
                tracked = tracker.events.stream().anyMatch(e -> "CLICK".equals(e.get("e")) && ("" + id).equals(e.get("adId")));
            }
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("id", 0));
        assertTrue(tracked);
    }

    @Test
    public void loadsResourcesLaunchesTheRewardPagePlaysClicksAndCloses() throws Exception {
        server = StandInAdServer.start();
        System.setProperty("mimo.adserver.url", server.fetchAdsUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RewardVideoAd ad = new RewardVideoAd(activity);
        ad.loadAd("standin.reward.1", new RewardVideoAd.RewardVideoLoadListener() {
            @Override public void onAdLoadFailed(int code, String msg) { events.add("failed " + code + msg); }
            @Override public void onAdRequestSuccess() { events.add("requested"); }
            @Override public void onAdLoadSuccess() { events.add("loaded"); }
        });
        waitFor("loaded");
        assertTrue(server.creativeRequests.containsAll(
                java.util.Arrays.asList("/creative/ad1.png", "/creative/icon1.png", "/creative/video1.mp4")));
        // Loading must have registered the ad's id, 701, in FrameCache.
        assertTrue(FrameCache.getInstance().indexOfFrame(701) >= 0);

        // With checkActivities(true), Robolectric rejects starting an activity that the manifest
        // does not declare. The reward page and the landing page must therefore be declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ad.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override public void onAdPresent() { events.add("present"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onVideoComplete() { events.add("complete"); }
            @Override public void onReward() { events.add("reward"); }
        });
        // showAd starts the reward page from the host activity. The recorded intent, which carries
        // the ad id as "id", is replayed below to build that page.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivityNew.class.getName(), intent.getComponent().getClassName());
        assertEquals(701, intent.getLongExtra("id", -1));

        // setup() runs create, start and resume. By then onAdPresent must have fired and the video
        // view must have a path. The page is then used through its RewardVideoAdActivity fields.
        ActivityController<RewardVideoAdActivityNew> page = Robolectric.buildActivity(RewardVideoAdActivityNew.class, intent).setup();
        RewardVideoAdActivity rewardPage = page.get();
        assertNotNull(rewardPage.videoView.getTextureVideoView().getVideoPath());
        assertTrue(events.contains("present"));
        // 16 s of looper time lets playback run to its end, which must fire both onVideoComplete
        // and onReward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(events.toString(), events.contains("complete") && events.contains("reward"));

        // The page button must fire onAdClick, open the landing page with id 701, and record a
        // CLICK event for that id.
        rewardPage.button.performClick();
        assertTrue(events.contains("click"));
        assertLandingPageOpensAndClickIsTracked(701);
        // The close button only has to start finishing the page. onAdDismissed is checked after
        // the page has been driven through pause, stop and destroy.
        rewardPage.closeButton.performClick();
        assertTrue(rewardPage.isFinishing());
        page.pause().stop().destroy();
        assertTrue(events.contains("dismissed"));
    }

    /**
     * A failed screenshot fails the load only once all are done and none loaded: one loaded is
     * enough, even when the last one fails. The load's callback is then unregistered.
     */
    @Test
    public void oneLoadedScreenshotIsEnough() {
        // No server is used here. The impl is set up by hand with all creative flags true and
        // three screenshots neither done nor loaded, so only the screenshot outcomes decide the
        // result.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        RewardVideoAdImpl impl = new RewardVideoAdImpl();
        impl.adInfo = GsonHolder.b().b(BaseAdInfo.class, "{id:7,assetImageUrl:'a.png'}");
        impl.imageReady = impl.videoReady = impl.iconReady = true;
        for (String url : new String[]{"s1.png", "s2.png", "s3.png"}) {
            impl.screenshotsDone.put(url, false);
            impl.screenshotsLoaded.put(url, false);
        }
        impl.loadListener = new RewardVideoAd.RewardVideoLoadListener() {
            @Override public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
            @Override public void onAdRequestSuccess() { }
            @Override public void onAdLoadSuccess() { events.add("loaded"); }
        };
        // The inner listener belongs to impl and is set both as impl's downloadListener and as a
        // listener on its resource loader.
        RewardVideoAdImpl.ResourceDownloadListener callback = impl.new ResourceDownloadListener();
        impl.downloadListener = callback;
        impl.resourceLoader.addListener(callback);

        // The outcomes arrive as fail, success, fail. The failure of s3 completes the set, but s2
        // loaded, so the result must be a single onAdLoadSuccess and no failure.
        ResourceCache.notifyFailed(impl.resourceLoader, "s1.png");
        callback.onSuccess("s2.png");
        ResourceCache.notifyFailed(impl.resourceLoader, "s3.png");
        // The main looper is drained so that any outcome posted to it is delivered before the
        // events are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        // Once the outcome is decided, the callback must no longer be among the loader's
        // listeners.
        assertFalse(impl.resourceLoader.listeners.contains(callback));
    }
}
