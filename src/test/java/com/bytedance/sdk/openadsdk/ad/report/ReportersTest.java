/*
 * Checks that AdStatsReporter sends a click as one Bridge call with a four-value ValueSet. It also
 * checks that MapEventReporter given a null bridge sends its event through DefaultBridge.INSTANCE.
 * That instance is shared, so its recorded calls are cleared first.
 */
package com.bytedance.sdk.openadsdk.ad.report;

import static org.junit.Assert.assertEquals;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.DefaultBridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportersTest {

    @Test
    public void adStatsReportIsOneBridgeCall() {
        List<Object[]> calls = new ArrayList<>();
        // Records each call's code and values and returns null for every result type.
        Bridge bridge = new Bridge() {
            @Override
            public <T> T call(int code, ValueSet values, Class<T> resultType) {
                calls.add(new Object[]{code, values});
                return null;
            }
        };

        new AdStatsReporter(bridge).reportClick(7L, 1500L, "slot", "feed");

        assertEquals(1, calls.size());
        assertEquals(221104, calls.get(0)[0]);
        ValueSet values = (ValueSet) calls.get(0)[1];
        assertEquals(4, values.size());
        // The values sit in argument order at indices 0, 1 and 3; index 2 is not asserted.
        assertEquals(7L, values.get(0));
        assertEquals(1500L, values.get(1));
        assertEquals("feed", values.get(3));
    }

    @Test
    public void mapEventWithoutBridgeGoesToTheSharedBridge() {
        DefaultBridge.INSTANCE.calls.clear();

        new MapEventReporter(null).sendEvent(3, Map.of("k", "v"));

        assertEquals(1, DefaultBridge.INSTANCE.calls.size());
        DefaultBridge.Call call = DefaultBridge.INSTANCE.calls.get(0);
        assertEquals(100101, call.code);
        assertEquals(3, call.values.get(0));
        assertEquals(Map.of("k", "v"), call.values.get(1));
    }
}
