// Stand-in for the Mimo SDK's bridge to the MIUI system ad service's shared cache
// (com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService). That service exists only on MIUI,
// so both copies answer -1 (service not available) here.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public final class MsaDiskLruCacheProxyService {
    public static final int SERVICE_UNAVAILABLE = -1;

    public MsaDiskLruCacheProxyService(Context context) {
    }

    /** Copies a cache file to the shared cache; 0 on success. */
    public int a(String fileName) {
        return SERVICE_UNAVAILABLE;
    }

    /** Copies a cache file from the shared cache; 0 on success. */
    public int b(String fileName) {
        return SERVICE_UNAVAILABLE;
    }
}
