/*
 * Downloads a url into a local file on the shared cached executor and reports the outcome to
 * listener. download only queues a task, which calls fetch and then onDownloadSuccess with useMsa
 * passed through unchanged, or onDownloadFailed. fetch reports success only when the status is 200
 * and the whole body has been copied into the file.
 */
package app.resource;

import app.common.SdkLog;
import app.common.TaskRunner;
import app.config.SdkConstants;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url over HTTP into the given file on a worker thread, then tells the listener.
 */
public final class DownloadClient implements ResourceDownloader {
    /**
     * Read when the queued task finishes, not when download is called, so it must be set before
     * any download completes.
     */
    public DownloadListener listener;

    @Override
    public void download(final String url, final String filePath, final boolean useMsa) {
        TaskRunner.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (fetch(url, filePath)) {
                    listener.onDownloadSuccess(url, useMsa);
                } else {
                    listener.onDownloadFailed(url);
                }
            }
        });
    }

    /** No file to write into (the cache is unavailable or busy with this url) is a failure. */
    static boolean fetch(String url, String filePath) {
        if (filePath == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(SdkConstants.timeoutMillis);
            connection.setReadTimeout(SdkConstants.timeoutMillis);
            // Any status but 200 counts as a failure, including a redirect the connection does not
            // follow by itself.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SdkLog.error("DownloadClient", "Download " + url + " answered " + connection.getResponseCode());
                return false;
            }
            // Both streams close before true is returned; an exception during the copy lands in
            // the catch below and yields false.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(filePath)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            SdkLog.errorWithThrowable("DownloadClient", "Download " + url + " failed", e);
            return false;
        } finally {
            // Runs on every return path, including the early return after a bad status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
