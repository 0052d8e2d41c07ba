/*
 * Downloads named resources into a disk cache and tells registered callbacks whether each
 * finished. startDownload marks the name as in flight, opens an edit on the disk cache to get the
 * file path to write, and hands both to the downloader; the downloader's listener later commits or
 * aborts that edit, drops the name from the in-flight list and notifies callbacks. With useMsa
 * set, a successful download is also copied out through the msa proxy service, and
 * loadResourcePath may copy a missing resource back from it.
 */
package app.resource;

import android.text.TextUtils;

import app.common.AppContextHolder;
import app.common.SdkLog;

import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ResourceCache {

    public final ResourceFileCache diskCache;
    public final ResourceDownloader downloader;
    /**
     * Names with a download in progress; a name stays here from startDownload until the listener
     * reports success or failure, and a repeat request meanwhile is ignored.
     */
    public final ArrayList downloadingKeys;
    /**
     * A copy-on-write set lets callbacks be iterated while others register or unregister, and
     * adding the same callback twice keeps one entry.
     */
    public final CopyOnWriteArraySet<ResourceCallback> listeners;

    public interface ResourceCallback {
        void onFailed(String url);

        void onSuccess(String url);
    }

    public ResourceCache(ResourceDiskCache resourceDiskCache, DownloadClient downloadClient) {
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadSuccess(String url, boolean useMsa) {
                // The downloaded dirty file becomes the cached file; a failed commit is a failed
                // download.
                if (!diskCache.commitEdit(url, true)) {
                    // The failed commit already removed the editor, so the commit inside
                    // onDownloadFailed finds none and does nothing; that path then clears the name
                    // and notifies failure.
                    onDownloadFailed(url);
                    return;
                }
                if (useMsa) {
                    // Runs on the callback's own thread before listeners hear of success; the task
                    // catches every throwable itself, so it cannot stop the notification below.
                    new ResourceCopyTask(ResourceCache.this, url).run();
                }
                synchronized (ResourceCache.this) {
                    downloadingKeys.remove(url);
                    for (ResourceCallback callback : listeners) {
                        if (callback != null) {
                            callback.onSuccess(url);
                        }
                    }
                }
            }

            @Override
            public void onDownloadFailed(String url) {
                diskCache.commitEdit(url, false);
                synchronized (ResourceCache.this) {
                    downloadingKeys.remove(url);
                }
                notifyFailed(ResourceCache.this, url);
            }
        };
        this.diskCache = resourceDiskCache;
        this.downloader = downloadClient;
        this.downloadingKeys = new ArrayList();
        this.listeners = new CopyOnWriteArraySet<>();
        // From here on the download client reports through the listener built above.
        downloadClient.listener = downloadListener;
    }

    public static void notifyFailed(ResourceCache resourceCache, String url) {
        synchronized (resourceCache) {
            SdkLog.error("ResourceRepository", "Download resource failed: " + url);
            // Held under the cache's lock, like the success path, so failure and success
            // notifications do not interleave.
            for (ResourceCallback callback : resourceCache.listeners) {
                if (callback != null) {
                    callback.onFailed(url);
                }
            }
        }
    }

    /**
     * Returns a readable local path or null; useMsa allows one restore attempt from the msa cache on
     * a local miss.
     */
    public final String loadResourcePath(String resourceName, boolean useMsa) {
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }
        String path = diskCache.getReadFileName(resourceName);
        if (path != null) {
            SdkLog.info("ResourceRepository", "Read local cache resource success");
            return path;
        }
        if (useMsa) {
            // Try to restore the resource from the shared msa cache
            try {
                MsaDiskLruCacheProxyService msaDiskLruCacheProxyService = new MsaDiskLruCacheProxyService(AppContextHolder.getApplication());
                // The name passed is md5Hex of the resource name plus ".0", built from the same
                // hashed key the disk cache uses for this name; a result of 0 counts as success.
                int copyResult = msaDiskLruCacheProxyService.b(com.google.gson.internal.SdkFileUtils.md5Hex(resourceName) + ".0");
                if (copyResult == 0) {
                    // The empty edit and commit record the copied file in the journal, so the
                    // second lookup below can find it. No edit is had while a download of the
                    // name is writing, and that download's file is not committed here.
                    SdkLog.info("ResourceRepository", "Copy cache resource from msa success");
                    if (this.diskCache.edit(resourceName) != null) {
                        this.diskCache.commitEdit(resourceName, true);
                    }
                } else {
                    SdkLog.info("ResourceRepository", "Copy cache resource from msa fail, " + copyResult);
                }
            } catch (Throwable th) {
                SdkLog.info("ResourceRepository", "Copy cache resource from msa fail, " + th.getMessage());
            }
        }
        // On the msa path this lookup can find the restored file; otherwise it repeats the first
        // lookup.
        return diskCache.getReadFileName(resourceName);
    }

    public final synchronized void addListener(ResourceCallback callback) {
        this.listeners.add(callback);
    }

    public final void startDownload(String filename, boolean useMsa) {
        if (!TextUtils.isEmpty(filename)) {
            if (downloadingKeys.contains(filename)) {
                return;
            }
            downloadingKeys.add(filename);
            SdkLog.debugObjects("ResourceRepository", "Start to download resource: ", filename);
            // edit registers an editor for this name and returns the dirty file path to write; the
            // listener later commits or aborts that editor by the same name.
            String editFilePath = this.diskCache.edit(filename);
            this.downloader.download(filename, editFilePath, useMsa);
        }
    }

    public final synchronized void removeListener(ResourceCallback resourceCallback) {
        this.listeners.remove(resourceCallback);
    }
}
