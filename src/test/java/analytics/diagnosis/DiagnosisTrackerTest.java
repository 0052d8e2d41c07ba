/*
 * Checks that DiagnosisTracker.trackEvent delivers one event to the analytics tracker named
 * systemadsolution_sdkdiagnosislog. The event must carry the slot id, event and result it was
 * given, plus the current network type. The test counts the tracker's events before the call and
 * then polls until the count moves, because the event may be recorded after trackEvent returns.
 */
package analytics.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.AppContextHolder;
import app.network.NetworkUtils;

import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiagnosisTrackerTest {

    @Test
    public void sendsTheEventWithTheNetworkStateThroughAnalytics() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Tracker tracker = Analytics.getInstance(AppContextHolder.appContext).getTracker("systemadsolution_sdkdiagnosislog");
        // Counting first keeps the test valid even if earlier work in the same process already
        // recorded events on this shared tracker.
        int before = tracker.events.size();

        DiagnosisTracker.trackEvent("up.1", "LOAD", "SUCCESS", "", System.currentTimeMillis());
        // Polls at most 100 times at 20 ms, about two seconds, and stops as soon as the count
        // changes.
        for (int i = 0; i < 100 && tracker.events.size() == before; i++) {
            Thread.sleep(20);
        }

        assertEquals(before + 1, tracker.events.size());
        Map<String, Object> event = tracker.events.get(before);
        assertEquals("LOAD", event.get("e"));
        assertEquals("up.1", event.get("upId"));
        assertEquals("SUCCESS", event.get("r"));
        // The expected network type is computed the same way when asserting, so the check holds
        // whatever network the test machine reports.
        assertEquals(NetworkUtils.getNetworkType(AppContextHolder.appContext), event.get("n"));
        assertTrue(((Long) event.get("lat")) >= 0);
    }
}
