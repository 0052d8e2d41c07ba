package app.resource;

/**
 * Hears how a resource download ended.
 */
public interface DownloadListener {
    /**
     * useMsa is passed through unchanged from download.
     */
    void onDownloadSuccess(String url, boolean useMsa);

    void onDownloadFailed(String url);
}
