package com.google.gson.internal;

import android.content.Context;

import java.io.File;

/**
 * Storage helper of the ad SDK: where downloaded APKs go.
 */
public final class DownloadDirs {

    /** The app's external files folder "mimoDownload", or null when external storage is not available. */
    public static String getApkDir(Context context) {
        // The folder is created if needed. It sits in the app's own external storage and is
        // removed with the app.
        File dir = context.getExternalFilesDir("mimoDownload");
        return dir == null ? null : dir.getAbsolutePath();
    }
}
