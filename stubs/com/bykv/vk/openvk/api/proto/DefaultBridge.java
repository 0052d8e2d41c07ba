// Stand-in for the Pangle SDK's shared bridge: keeps every call it gets (code and values).
package com.bykv.vk.openvk.api.proto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DefaultBridge implements Bridge {
    public static final DefaultBridge INSTANCE = new DefaultBridge();

    /** A call the bridge got. */
    public static final class Call {
        public final int code;
        public final ValueSet values;

        Call(int code, ValueSet values) {
            this.code = code;
            this.values = values;
        }
    }

    public final List<Call> calls = new CopyOnWriteArrayList<>();

    @Override
    public <T> T call(int code, ValueSet values, Class<T> resultType) {
        calls.add(new Call(code, values));
        return null;
    }
}
