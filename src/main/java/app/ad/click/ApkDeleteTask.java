/*
 * Deletes the downloaded APK for the handler's current ad, rebuilding its path the same way
 * startDownloadByDefault names it: the APK directory, a slash, then md5Hex of the action URL plus
 * ".apk".
 */
package app.ad.click;

import android.text.TextUtils;

import com.google.gson.internal.DownloadDirs;
import com.google.gson.internal.SdkFileUtils;

import java.io.File;

public final class ApkDeleteTask implements Runnable {
    public final CommonActionHandler handler;

    @Override
    public final void run() {
        CommonActionHandler commonActionHandler = this.handler;
        String apkPath = DownloadDirs.getApkDir(commonActionHandler.context) + "/" + SdkFileUtils.md5Hex(commonActionHandler.adInfo.getActionUrl()) + ".apk";
        // The concatenation always contains "/" and ".apk", so this check never skips the delete.
        if (!TextUtils.isEmpty(apkPath))
            SdkFileUtils.deleteFile(new File(apkPath));
    }

    public ApkDeleteTask(CommonActionHandler handler) {
        this.handler = handler;
    }
}
