// Stand-in for the Pangle/CSJ SDK's TTAdManager: creates the ad loader for an activity.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
