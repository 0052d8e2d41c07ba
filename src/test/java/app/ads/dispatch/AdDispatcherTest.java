/*
 * Checks AdDispatcher against a StandInAdServer whose fetch URL is set through the
 * mimo.adserver.url system property before each test and cleared after it. Each test dispatches an
 * AdRequest for a slot id with a Result callback and waits up to ten seconds on its latch. It then
 * checks either the returned ads or the error passed on from the server.
 */
package app.ads.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads.error.AdError;
import app.ads.model.AdRequest;
import app.common.AppContextHolder;

import com.miui.zeus.mimo.sdk.server.StandInAdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdDispatcherTest {
    private StandInAdServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = StandInAdServer.start();
        System.setProperty("mimo.adserver.url", server.fetchAdsUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("mimo.adserver.url");
        server.stop();
    }

    /**
     * Each callback stores its argument and then releases the latch, so the test thread reads ads
     * or error only after one of them has run; countDown and await also make that write visible to
     * the waiting thread.
     */
    private static final class Result implements AdLoadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        ArrayList<BaseAdInfo> ads;
        AdError error;

        @Override
        public void onSuccess2(ArrayList<BaseAdInfo> list) {
            ads = list;
            done.countDown();
        }

        @Override
        public void onFailure(AdError adError) {
            error = adError;
            done.countDown();
        }
    }

    @Test
    public void fetchesTheSlotsAdsFromTheAdServer() throws Exception {
        Result result = new Result();
        AdDispatcher.INSTANCE.dispatch(new AdRequest("standin.banner.1", "1", result));
        assertTrue(result.done.await(10, TimeUnit.SECONDS));

        // The server's banner slot returns two ads, and their fields are checked as the server set
        // them.
        assertEquals(2, result.ads.size());
        assertEquals(1, result.ads.get(0).getId());
        assertEquals(30, result.ads.get(0).getRefreshInterval());
        assertEquals(3, result.ads.get(1).getCirculationMaxTime());
        assertEquals(server.baseUrl() + "/creative/ad2.png", result.ads.get(1).getFirstAssetUrl());
    }

    @Test
    public void passesTheServersErrorForAnUnknownSlot() throws Exception {
        Result result = new Result();
        AdDispatcher.INSTANCE.dispatch(new AdRequest("no.such.slot", "1", result));
        assertTrue(result.done.await(10, TimeUnit.SECONDS));

        // An unknown slot must arrive through onFailure with code 204 and the server's message
        // unchanged.
        assertEquals(204, result.error.code);
        assertEquals("No ad for upId no.such.slot", result.error.message);
    }
}
