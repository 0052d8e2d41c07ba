/*
 * Passes an int and a Map as a two-slot value set to a Bridge call with code 100101, using the
 * default bridge when none is given.
 */
package com.bytedance.sdk.openadsdk.ad.report;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.Map;

import util.ValueSetBuilder;

public class MapEventReporter {

    private final Bridge bridge;

    public MapEventReporter(Bridge bridge) {
        // Falls back to the shared default bridge when none is supplied
        this.bridge = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void sendEvent(int key1, Map value2) {
        // The int goes to slot 0 and the map to slot 1.
        ValueSetBuilder values = ValueSetBuilder.create(2);
        values.putInt(0, key1);
        values.putObject(1, value2);
        bridge.call(100101, values.build(), Void.class);
    }
}
