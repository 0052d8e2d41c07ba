/*
 * Starts a local server and downloads one existing and one missing URL through
 * ResourceManager.INSTANCE. Success leaves the file in the cache, and failure leaves nothing.
 * Listeners hear the matching callback, and downloadingKeys is empty after either outcome. The
 * manager instance is shared, and the download helper removes its listener after each call.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.common.AppContextHolder;

import com.miui.zeus.mimo.sdk.server.StandInAdServer;

import java.nio.file.Files;
import java.nio.file.Paths;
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
public class ResourceManagerTest {
    private StandInAdServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = StandInAdServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the result of one url; returns "ok" or "failed". */
    private String download(String url) throws InterruptedException {
        // An anonymous class cannot assign a local, so the result goes into a one-element array.
        // The latch blocks the test until the callback for this url arrives, and callbacks for
        // other urls are ignored.
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        ResourceCache.ResourceCallback callback = new ResourceCache.ResourceCallback() {
            @Override
            public void onFailed(String u) {
                if (u.equals(url)) { result[0] = "failed"; done.countDown(); }
            }

            @Override
            public void onSuccess(String u) {
                if (u.equals(url)) { result[0] = "ok"; done.countDown(); }
            }
        };
        ResourceManager.INSTANCE.addListener(callback);
        ResourceManager.INSTANCE.startDownload(url, false);
        // Waits at most ten seconds; a timeout fails the assertion instead of hanging the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        ResourceManager.INSTANCE.removeListener(callback);
        return result[0];
    }

    @Test
    public void downloadsOnceIntoTheCacheAndTellsListeners() throws Exception {
        String url = server.baseUrl() + "/creative/banner.png";
        assertNull(ResourceManager.INSTANCE.loadResourcePath(url, false));

        assertEquals("ok", download(url));
        String path = ResourceManager.INSTANCE.loadResourcePath(url, false);
        // The server answers with the text creative: followed by the request path, so the cached
        // file's content shows it came from this request.
        assertEquals("creative:/creative/banner.png", new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
        assertTrue(ResourceManager.INSTANCE.downloadingKeys.isEmpty());

        String missing = server.baseUrl() + "/creative/missing.png";
        assertEquals("failed", download(missing));
        assertNull(ResourceManager.INSTANCE.loadResourcePath(missing, false));
        assertTrue(ResourceManager.INSTANCE.downloadingKeys.isEmpty());
    }
}
