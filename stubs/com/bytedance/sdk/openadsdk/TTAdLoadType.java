// Stand-in for the Pangle/CSJ SDK's TTAdLoadType: whether a slot is loaded to show now or preloaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
