package util;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.DefaultBridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the numbered value set of one bridge call: create(n), put values into slots, build().
 */
public final class ValueSetBuilder {
    /** The SDK's shared bridge, used when a reporter is given none. */
    public static final Bridge DEFAULT_BRIDGE = DefaultBridge.INSTANCE;

    private final SparseArray<Object> values;

    private ValueSetBuilder(int capacity) {
        // The capacity is only an initial size; slots beyond it still fit.
        values = new SparseArray<>(capacity);
    }

    public static ValueSetBuilder create(int capacity) {
        return new ValueSetBuilder(capacity);
    }

    public ValueSetBuilder putLong(int slot, long value) {
        // Putting the same slot twice keeps the last value.
        values.put(slot, value);
        return this;
    }

    public ValueSetBuilder putInt(int slot, int value) {
        values.put(slot, value);
        return this;
    }

    public ValueSetBuilder putString(int slot, String value) {
        values.put(slot, value);
        return this;
    }

    public ValueSetBuilder putObject(int slot, Object value) {
        values.put(slot, value);
        return this;
    }

    public ValueSet build() {
        // Builds from a clone, so later puts on this builder don't change a ValueSet that was
        // already built.
        return new ValueSet(values.clone());
    }
}
