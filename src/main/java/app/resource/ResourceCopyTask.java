/*
 * Copies one cached resource, identified by md5Hex of its name plus ".0", out through the msa
 * proxy service and logs whether the call returned 0. Every throwable is caught and logged, so
 * running it inline after a download commit cannot disturb the caller's notification of success.
 */
package app.resource;

import app.common.AppContextHolder;
import app.common.SdkLog;

import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

public final class ResourceCopyTask implements Runnable {
    public final ResourceCache repository;
    public final String resourceName;

    public ResourceCopyTask(ResourceCache repository, String resourceName) {
        this.repository = repository;
        this.resourceName = resourceName;
    }

    @Override
    public final void run() {
        try {
            MsaDiskLruCacheProxyService msaDiskLruCacheProxyService = new MsaDiskLruCacheProxyService(AppContextHolder.getApplication());
            int result = msaDiskLruCacheProxyService.a(com.google.gson.internal.SdkFileUtils.md5Hex(resourceName) + ".0");
            SdkLog.info("ResourceRepository", result == 0 ? "Copy cache resource to msa success" : "Copy cache resource to msa fail, " + result);
        } catch (Throwable th) {
            SdkLog.info("ResourceRepository", "Copy cache resource to msa fail, " + th.getMessage());
        }
    }
}
