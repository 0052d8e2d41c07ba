/*
 * Drives an ad click through CommonActionHandler to a DownloadManager download and checks that a
 * successful download ends in an install intent. The test waits for the handler to create its
 * downloadTask, then makes the finished file and sets its status in Robolectric's shadow
 * DownloadManager. It then signals a change on the downloads content URI and idles the main
 * looper, so the task reads the result and starts the installer.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.ad.click.CommonActionHandler;
import app.common.AppContextHolder;
import app.event.AdEventReporter;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadTaskTest {

    /** A finished download reaches the click handler's listener, which hands the APK to the installer. */
    @Test
    public void finishedDownloadIsInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        CommonActionHandler<BaseAdInfo> handler = new CommonActionHandler<>(app, new AdEventReporter<>(app));
        // Gson parses the JSON into a BaseAdInfo; this ad, with targetType 2 and an APK actionUrl,
        // is the one the test expects to start a download.
        handler.handleAdClick(GsonHolder.b().b(BaseAdInfo.class,
                "{id:8,upId:'u',targetType:2,packageName:'com.example.puzzle',actionUrl:'http://ads.example/puzzle.apk'}"));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService("download"));
        // The download task does not exist right after the click, so this polls up to 100 times
        // with a 50 ms pause, about five seconds in all. If it never appears, the next line throws
        // a NullPointerException.
        for (int i = 0; i < 100 && handler.downloadTask == null; i++) {
            Thread.sleep(50);
        }
        DownloadManager.Request request = downloads.getRequest(handler.downloadTask.downloadId);
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The shadow manager writes no file, so the test creates the destination file itself; the
        // task is then expected to report exactly this path.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // Setting the shadow status alone notifies nobody, so the change is announced on the
        // downloads URI and the main looper is idled to deliver it before the assertions.
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(apk.getAbsolutePath(), handler.downloadTask.filePath);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content:// URI from the app's FileProvider that the installer may read.
        assertEquals("content://com.elnetra.pinyin.fileprovider/mimoDownload/" + apk.getName(), install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
