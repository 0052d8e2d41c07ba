// Stand-in for the Pangle SDK's bridge value set: values in numbered slots.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class ValueSet {
    private final SparseArray<Object> values;

    public ValueSet(SparseArray<Object> values) {
        this.values = values;
    }

    public Object get(int slot) {
        return values.get(slot);
    }

    public int size() {
        return values.size();
    }
}
