/*
 * Tracks a download in the system DownloadManager and turns its status changes into
 * DownloadListener callbacks. The task holds the manager, a main-looper handler and shared state
 * (filePath, status, downloadStarted). A DownloadObserver built for a download id and file name
 * re-queries that id's row on each content change. The first RUNNING change fires
 * onDownloadStarted and later ones report percent progress. PAUSED reports a pause, and SUCCESSFUL
 * or FAILED clear the started flag, notify the listener and unregister the observer.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.internal.DownloadDirs;

import app.common.SdkLog;

public final class DownloadTask {
    public final Context context;
    public final DownloadManager downloadManager;
    public final Handler handler;
    public String filePath;
    public long downloadId;
    /**
     * Starts as STATUS_PENDING; afterwards it holds the last status the observer read.
     */
    public int status = DownloadManager.STATUS_PENDING;
    public DownloadListener listener;
    /**
     * Separates the first RUNNING change, which fires onDownloadStarted, from later ones, which
     * report progress.
     */
    public boolean downloadStarted;

    public DownloadTask(Context context) {
        // Keeps the application context rather than the caller's; the manager and the content
        // resolver the observer unregisters from come from it.
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.downloadStarted = false;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final class DownloadObserver extends ContentObserver {
        public final String fileName;
        /**
         * Id filtered on in each query; reset to 0 after success or failure. It shadows the task's
         * own downloadId.
         */
        public long downloadId;

        public DownloadObserver(long downloadId, String fileName) {
            // Passing the main-looper handler makes onChange, and so every listener callback, run
            // on the main thread.
            super(DownloadTask.this.handler);
            this.downloadId = downloadId;
            this.fileName = fileName;
        }

        // Reads the download's current row and reports its state to the listener.
        @Override
        public final void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Cursor cursor = null;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = DownloadTask.this.downloadManager.query(query);

                // An empty cursor, with no row for this id, reports nothing and leaves status
                // unchanged.
                if (cursor != null && cursor.moveToFirst()) {
                    long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    SdkLog.debugObjects("DownloadTask", "downloadStatus: ", downloadStatus);

                    if (downloadStatus == DownloadManager.STATUS_RUNNING) {
                        SdkLog.debug("DownloadTask", "STATUS_RUNNING");
                        if (DownloadTask.this.downloadStarted) {
                            SdkLog.debugObjects("DownloadTask", "downloadedBytes: ", downloadedBytes, " totalBytes: ", totalBytes);
                            // Progress is a truncated percentage: 512 of 2048 bytes gives 51200 /
                            // 2048 = 25. A total of zero or less skips the update, which also
                            // avoids dividing by zero.
                            if (totalBytes > 0) {
                                int progress = (int) ((downloadedBytes * 100) / totalBytes);
                                DownloadListener listener = DownloadTask.this.listener;
                                if (listener != null) {
                                    listener.onDownloadProgress(DownloadTask.this, progress);
                                }
                            }
                        } else {
                            DownloadTask.this.downloadStarted = true;
                            DownloadListener listener = DownloadTask.this.listener;
                            if (listener != null) {
                                listener.onDownloadStarted(DownloadTask.this);
                            }
                        }
                    } else if (downloadStatus == DownloadManager.STATUS_PAUSED) {
                        DownloadListener listener = DownloadTask.this.listener;
                        if (listener != null) {
                            listener.onDownloadPaused(DownloadTask.this);
                        }
                    } else if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        DownloadTask.this.downloadStarted = false;
                        downloadId = 0;
                        SdkLog.info("DownloadTask", "STATUS_SUCCESSFUL in");
                        // The path is the getApkDir directory plus "/" and fileName; if the
                        // directory is null, filePath stays as it was and onDownloadFinished is
                        // not called.
                        String savePath = DownloadDirs.getApkDir(DownloadTask.this.context);
                        if (savePath != null) {
                            DownloadTask.this.filePath = savePath + "/" + fileName;
                            DownloadListener listener = DownloadTask.this.listener;
                            if (listener != null) {
                                listener.onDownloadFinished(DownloadTask.this, DownloadTask.this.filePath);
                            }
                        }
                        // Unregisters after a terminal status whether or not the finish callback
                        // ran, so later changes no longer reach this observer.
                        DownloadTask.this.context.getContentResolver().unregisterContentObserver(this);
                    } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                        DownloadTask.this.downloadStarted = false;
                        downloadId = 0;
                        SdkLog.error("DownloadTask", "notifyDownloadFailed");
                        DownloadListener listener = DownloadTask.this.listener;
                        if (listener != null) {
                            // Passes a fixed reason of -100, not a value read from the row.
                            listener.onDownloadFailed(DownloadTask.this, -100);
                        }
                        DownloadTask.this.context.getContentResolver().unregisterContentObserver(this);
                    }
                    // Set for every status read, including ones no branch handles, and only after
                    // the callbacks have run.
                    DownloadTask.this.status = downloadStatus;
                }
            } catch (Exception e) {
                // Exceptions from the query or a listener are logged and swallowed; the finally
                // block still closes the cursor.
                SdkLog.infoWithException("updateDownloadStatus e : ", e);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e2) {
                        SdkLog.infoWithException("updateDownloadStatus close exception e : ", e2);
                    }
                }
            }
        }
    }
}
