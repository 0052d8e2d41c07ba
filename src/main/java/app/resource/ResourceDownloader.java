package app.resource;

/**
 * Fetches a url into a local file and reports the result to its DownloadListener.
 */
public interface ResourceDownloader {
    /**
     * filePath may be null, which DownloadClient reports as a failure.
     */
    void download(String url, String filePath, boolean useMsa);
}
