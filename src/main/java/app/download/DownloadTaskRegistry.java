/*
 * Holds a shared registry slot and a task map, plus LoggingListener, a DownloadListener that logs
 * each callback under the "DownloadManager" tag. Download events (started, progress, paused,
 * finished, failed) are logged and then forwarded to the wrapped listener. Cancellation and the
 * three install events are only logged.
 */
package app.download;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.common.SdkLog;

import app.ad.click.CommonActionHandler.ActionDownloadListener;

import java.util.HashMap;

public final class DownloadTaskRegistry<T extends BaseAdInfo> {
    /**
     * Static registry slot; volatile makes a write to it visible to other threads.
     */
    public static volatile DownloadTaskRegistry instance;
    public final HashMap tasks = new HashMap();

    public static final class LoggingListener implements DownloadListener {
        public final DownloadListener delegate;



        /**
         * Stores the ActionDownloadListener as a DownloadListener without a null check, so a null
         * delegate makes each forwarding callback throw NullPointerException.
         */
        public LoggingListener(ActionDownloadListener listener) {
            this.delegate = listener;
        }

        /**
         * Logged only; the delegate never hears of a cancellation.
         */
        @Override
        public final void onDownloadCancelled() {
            SdkLog.debug("DownloadManager", "onCancelDownload");
        }

        /**
         * Logged at error level as "onInstallFailed code=" plus the code, for example
         * "onInstallFailed code=3", and not forwarded.
         */
        @Override
        public final void onInstallFailed(int errorCode) {
            StringBuilder errorCodeBuilder = new StringBuilder("onInstallFailed code=");
            errorCodeBuilder.append(errorCode);
            SdkLog.error("DownloadManager", errorCodeBuilder.toString());
        }

        @Override
        public final void onDownloadFailed(DownloadTask task, int reason) {
            SdkLog.debugObjects("DownloadManager", "onDownloadFailed code=", reason);
            this.delegate.onDownloadFailed(task, reason);
        }

        @Override
        public final void onDownloadFinished(DownloadTask task, String filePath) {
            SdkLog.debugObjects("DownloadManager", "onDownloadFinished filePath=", filePath);
            this.delegate.onDownloadFinished(task, filePath);
        }

        @Override
        public final void onDownloadProgress(DownloadTask task, int downloadProgress) {
            SdkLog.debugObjects("DownloadManager", "onDownloadProgressUpdated progress=", downloadProgress);
            this.delegate.onDownloadProgress(task, downloadProgress);
        }

        @Override
        public final void onDownloadPaused(DownloadTask task) {
            SdkLog.debug("DownloadManager", "onDownloadPaused");
            this.delegate.onDownloadPaused(task);
        }

        @Override
        public final void onDownloadStarted(DownloadTask task) {
            SdkLog.debug("DownloadManager", "onDownloadStarted");
            this.delegate.onDownloadStarted(task);
        }

        /**
         * Install start and success stop here, as cancellation does.
         */
        @Override
        public final void onInstallStart() {
            SdkLog.debug("DownloadManager", "onInstallStart");
        }

        @Override
        public final void onInstallSuccess() {
            SdkLog.debug("DownloadManager", "onInstallSuccess");
        }
    }
}
