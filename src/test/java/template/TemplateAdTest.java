/*
 * Tests TemplateAd under Robolectric against a StandInAdServer that setUp starts and tearDown
 * stops. The test loads an ad and waits on a latch, then shows it into a container, where it
 * becomes a TemplateWebLayout whose WebView holds the template page. It then acts as the page's
 * script by calling the JSHandler bridge object directly. onClick must open the landing page with
 * the ad id, and onClose must remove the layout. Callbacks append to events, which is compared as
 * a whole string.
 */
package template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
public class TemplateAdTest {
    private StandInAdServer server;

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

    @Test
    public void loadedTemplateShowsItsPageThenClickOpensLandingPageAndCloseRemovesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();
        // Only onAdLoaded counts the latch down, so a load failure shows up as the 10 s await
        // returning false.
        final CountDownLatch loaded = new CountDownLatch(1);
        TemplateAd ad = new TemplateAd();
        ad.load("standin.template.1", new TemplateAd.TemplateAdLoadListener() {
            @Override public void onAdLoaded() { loaded.countDown(); }
            @Override public void onAdLoadFailed(int code, String message) { events.add("failed " + message); }
        });
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        ad.show(container, new TemplateAd.TemplateAdInteractionListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onAdRenderFailed(int code, String message) { events.add("render failed"); }
        });
        // Draining the main looper lets the show finish before the container's child is read.
        shadowOf(Looper.getMainLooper()).idle();
        TemplateWebLayout layout = (TemplateWebLayout) container.getChildAt(0);
        // The HTML loaded into the WebView must contain a call to JSHandler.onClose(), the same
        // name the bridge is looked up under below.
        assertTrue(shadowOf(layout.webView).getLastLoadDataWithBaseURL().data.contains("JSHandler.onClose()"));
        assertEquals("[show]", events.toString());

        // The page's script calls the "JSHandler" bridge.
        TemplateJsHandler bridge = (TemplateJsHandler) shadowOf(layout.webView).getJavascriptInterface("JSHandler");
        // With this set, starting an undeclared activity fails, so the landing page must be
        // declared in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Called directly on the bridge with "ad", just as the page script would call it.
        bridge.onClick("ad");
        Intent started = null;
        // Runs up to 100 rounds of 20 ms, about 2 s. Each round also drains the main looper, so a
        // start posted there is not missed.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The landing page receives the template ad's id, 101, as "id".
        assertEquals(101L, started.getLongExtra("id", 0));

        // onClose must remove the layout and fire onAdDismissed after the earlier click.
        bridge.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertEquals("[show, click, dismissed]", events.toString());
    }
}
