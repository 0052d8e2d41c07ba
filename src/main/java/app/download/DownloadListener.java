/*
 * Callbacks a download reports through: start, percent progress, pause, finish with its file path,
 * failure with a reason code, cancellation and install outcome.
 */
package app.download;

public interface DownloadListener {
    void onDownloadCancelled();
    void onDownloadFailed(DownloadTask task, int reason);
    void onDownloadFinished(DownloadTask task, String filePath);
    void onDownloadProgress(DownloadTask task, int progress);
    void onDownloadPaused(DownloadTask task);

    void onDownloadStarted(DownloadTask task);
    void onInstallFailed(int errorCode);

    void onInstallStart();
    void onInstallSuccess();
}
