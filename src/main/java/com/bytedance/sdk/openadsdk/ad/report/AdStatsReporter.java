package com.bytedance.sdk.openadsdk.ad.report;

import com.bykv.vk.openvk.api.proto.Bridge;

import util.ValueSetBuilder;

/**
 * Each report packs its arguments into numbered slots and makes one bridge call with a fixed code.
 */
public class AdStatsReporter {

    private final Bridge bridge;

    public AdStatsReporter(Bridge bridge) {
        // Falls back to the shared default bridge when none is supplied
        this.bridge = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void reportStart() {
        ValueSetBuilder b = ValueSetBuilder.create(0);
        // Sends an empty payload, so the code alone identifies the event.
        bridge.call(221101, b.build(), Void.class);
    }

    public void reportPlay(long key1, long key2, String value3, String value4) {
        ValueSetBuilder b = ValueSetBuilder.create(4);
        b.putLong(0, key1);
        b.putLong(1, key2);
        b.putString(2, value3);
        b.putString(3, value4);
        bridge.call(221102, b.build(), Void.class);
    }

    public void reportClick(long key1, long key2, String value3, String value4) {
        ValueSetBuilder b = ValueSetBuilder.create(4);
        b.putLong(0, key1);
        b.putLong(1, key2);
        b.putString(2, value3);
        b.putString(3, value4);
        // Code 221104 is used here, while complete uses 221103; the codes do not follow method
        // order.
        bridge.call(221104, b.build(), Void.class);
    }

    public void reportComplete(long key1, long key2, String value3, String value4) {
        ValueSetBuilder b = ValueSetBuilder.create(4);
        b.putLong(0, key1);
        b.putLong(1, key2);
        b.putString(2, value3);
        b.putString(3, value4);
        bridge.call(221103, b.build(), Void.class);
    }

    /**
     * Takes one long rather than two, so its slots differ from play, click and complete.
     */
    public void reportPause(long key1, String value2, String value3) {
        ValueSetBuilder b = ValueSetBuilder.create(3);
        b.putLong(0, key1);
        b.putString(1, value2);
        b.putString(2, value3);
        bridge.call(221105, b.build(), Void.class);
    }

    public void reportDownload(String value1, String value2) {
        ValueSetBuilder b = ValueSetBuilder.create(2);
        b.putString(0, value1);
        b.putString(1, value2);
        bridge.call(221106, b.build(), Void.class);
    }
}
