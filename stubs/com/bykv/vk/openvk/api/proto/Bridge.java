// Stand-in for the Pangle SDK's bridge: one call with an event code and a value set.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet values, Class<T> resultType);
}
