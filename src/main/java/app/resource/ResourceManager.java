package app.resource;

import app.common.AppContextHolder;

import java.io.File;

/**
 * The SDK's one resource cache: ad creatives in the app's cache folder, fetched over HTTP.
 */
public final class ResourceManager extends ResourceCache {
    /**
     * Built when the class loads, so AppContextHolder must hold the application by then.
     */
    public static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
        super(new ResourceDiskCache(new File(AppContextHolder.getApplication().getCacheDir(), "mimo_resource")),
                new DownloadClient());
    }
}
