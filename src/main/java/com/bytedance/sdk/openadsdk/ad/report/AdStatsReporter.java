/*
 * Packs ad playback statistics into positional value sets and passes each set to one Bridge call
 * with a fixed integer code and a Void result type. Each report method builds a fresh
 * ValueSetBuilder sized to its argument count and fills slots from 0 upward in parameter order.
 * Instances hold no state besides the bridge, so the methods can be called in any order.
 */
package com.bytedance.sdk.openadsdk.ad.report;

import com.bykv.vk.openvk.api.proto.Bridge;

import util.ValueSetBuilder;

public class AdStatsReporter {

    /**
     * Never null after construction, because the constructor substitutes the default bridge.
     */
    private final Bridge bridge;

    public AdStatsReporter(Bridge bridge) {
        // Falls back to the shared default bridge when none is supplied
        this.bridge = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void reportStart() {
        // Capacity 0 gives an empty value set, so the start report carries only its code.
        ValueSetBuilder values = ValueSetBuilder.create(0);
        bridge.call(221101, values.build(), Void.class);
    }

    public void reportPlay(long key1, long key2, String value3, String value4) {
        // Capacity 4 matches the four slots filled below, and values are placed by index, so slot
        // order must follow parameter order.
        ValueSetBuilder values = ValueSetBuilder.create(4);
        values.putLong(0, key1);
        values.putLong(1, key2);
        values.putString(2, value3);
        values.putString(3, value4);
        bridge.call(221102, values.build(), Void.class);
    }

    public void reportClick(long key1, long key2, String value3, String value4) {
        ValueSetBuilder values = ValueSetBuilder.create(4);
        values.putLong(0, key1);
        values.putLong(1, key2);
        values.putString(2, value3);
        values.putString(3, value4);
        bridge.call(221104, values.build(), Void.class);
    }

    public void reportComplete(long key1, long key2, String value3, String value4) {
        ValueSetBuilder values = ValueSetBuilder.create(4);
        values.putLong(0, key1);
        values.putLong(1, key2);
        values.putString(2, value3);
        values.putString(3, value4);
        bridge.call(221103, values.build(), Void.class);
    }

    public void reportPause(long key1, String value2, String value3) {
        // Three slots, with one long followed by two strings, unlike the two-long layout of the
        // play, click and complete reports.
        ValueSetBuilder values = ValueSetBuilder.create(3);
        values.putLong(0, key1);
        values.putString(1, value2);
        values.putString(2, value3);
        bridge.call(221105, values.build(), Void.class);
    }

    public void reportDownload(String value1, String value2) {
        ValueSetBuilder values = ValueSetBuilder.create(2);
        values.putString(0, value1);
        values.putString(1, value2);
        bridge.call(221106, values.build(), Void.class);
    }
}
