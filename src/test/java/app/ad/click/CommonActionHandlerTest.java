/*
 * Exercises how CommonActionHandler routes clicks, under Robolectric. A deeplink opens with
 * ACTION_VIEW, an installed app is launched through its launcher activity, and an uninstalled
 * app's APK is queued with DownloadManager. A market link goes to the market app, and a landing
 * page opens in WebViewActivity or the browser. Each test gets a fresh handler from setUp,
 * triggers a click and then reads the activity Robolectric recorded as started, polling because
 * the click is handled off the test thread. canClick is also checked against an ad's disabled
 * click areas.
 */
package app.ad.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.common.AppContextHolder;
import app.event.AdEventReporter;

import com.google.gson.internal.SdkFileUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonActionHandlerTest {
    private Application app;
    private CommonActionHandler<BaseAdInfo> handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        handler = new CommonActionHandler<>(app, new AdEventReporter<>(app));
    }

    /**
     * The text uses unquoted keys and single-quoted strings, and the test uses whatever
     * GsonHolder.b().b returns for BaseAdInfo.
     */
    static BaseAdInfo ad(String json) {
        return GsonHolder.b().b(BaseAdInfo.class, json);
    }

    /** The click runs on a worker thread: waits for the activity it starts. */
    private Intent nextStartedActivity() throws InterruptedException {
        // Each of up to 100 rounds first drains the main looper, since the start may be posted
        // there, and then sleeps 50 ms, allowing about five seconds before failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /**
     * Registers the package with the given version code and a MAIN/LAUNCHER activity named
     * packageName plus .MainActivity, so the package manager can resolve a launch intent;
     * installedAppIsLaunched asserts that class name.
     */
    static void installApp(Application app, String packageName, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void deeplinkAdOpensItsDeeplink() throws Exception {
        // The picture area is clicked through handleClick, and the deeplink is expected to win
        // over the landing page URL given beside it.
        handler.handleClick(ClickAreaType.TYPE_PICTURE, ad("{id:1,upId:'u',deeplink:'game://open/level1',landingPageUrl:'https://ads.example/l'}"));
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("game://open/level1", intent.getDataString());
    }

    @Test
    public void installedAppIsLaunched() throws Exception {
        installApp(app, "com.example.game", 3);
        // The app is installed first, so the click must launch it rather than download actionUrl.
        handler.handleAdClick(ad("{id:2,upId:'u',targetType:2,packageName:'com.example.game',actionUrl:'http://ads.example/game.apk'}"));
        Intent intent = nextStartedActivity();
        assertEquals("com.example.game.MainActivity", intent.getComponent().getClassName());
    }

    @Test
    public void apkIsDownloadedIntoMimoDownload() throws Exception {
        String url = "http://ads.example/game.apk";
        handler.handleAdClick(ad("{id:3,upId:'u',targetType:2,packageName:'com.example.game',actionUrl:'" + url + "'}"));
        // The literal "download" is the value of Context.DOWNLOAD_SERVICE.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService("download"));
        // downloadTask is filled in off the test thread, so this polls for up to five seconds
        // before the request is looked up by its downloadId.
        for (int i = 0; i < 100 && handler.downloadTask == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(handler.downloadTask.downloadId);
        // The destination is the app's external mimoDownload directory plus the MD5 hex of the URL
        // and .apk, so a given URL always maps to the same file name.
        File expected = new File(app.getExternalFilesDir("mimoDownload"), SdkFileUtils.md5Hex(url) + ".apk");
        assertEquals(expected.getAbsolutePath(), shadowOf(request).getDestination().getPath());
        assertEquals(url, shadowOf(request).getUri().toString());
    }

    @Test
    public void marketLinkOpensTheMarket() throws Exception {
        installApp(app, "com.xiaomi.market", 1914670);
        handler.handleAdClick(ad("{id:4,upId:'u',targetType:2,packageName:'com.example.game',landingPageUrl:'market://details?id=com.example.game'}"));
        Intent intent = nextStartedActivity();
        assertEquals("com.xiaomi.market", intent.getPackage());
        assertEquals("market://details?id=com.example.game", intent.getDataString());
        assertNotNull(handler.marketReceiver);
    }

    @Test
    public void landingPageOpensInWebViewActivityOrBrowser() throws Exception {
        BaseAdInfo page = ad("{id:5,upId:'u',landingPageUrl:'https://ads.example/page'}");
        // With activity checking on, startActivity fails for intents the package manager cannot
        // resolve, so WebViewActivity must be resolvable here.
        shadowOf(app).checkActivities(true);
        handler.handleAdClick(page);
        Intent intent = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The ad's id 5 must reach the page as the long extra named id.
        assertEquals(5L, intent.getLongExtra("id", 0));

        shadowOf(app).checkActivities(false); // no browser is installed here
        // A new handler keeps state from the first click out of the second.
        CommonActionHandler<BaseAdInfo> browser = new CommonActionHandler<>(app, new AdEventReporter<>(app));
        // jumpTargetType browser must send the URL as a plain ACTION_VIEW intent, which is
        // recorded even though nothing resolves it once checking is off.
        browser.handleAdClick(ad("{id:6,upId:'u',jumpTargetType:'browser',landingPageUrl:'https://ads.example/page2'}"));
        intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://ads.example/page2", intent.getDataString());
    }

    @Test
    public void disabledAreaDoesNotAct() {
        BaseAdInfo info = ad("{id:7,upId:'u',disabledClickAreas:['admark'],landingPageUrl:'https://ads.example/page'}");
        // canClick is static and needs no handler; the admark entry blocks TYPE_ADMARK while
        // TYPE_PICTURE stays clickable.
        assertTrue(CommonActionHandler.canClick(ClickAreaType.TYPE_PICTURE, info));
        assertTrue(!CommonActionHandler.canClick(ClickAreaType.TYPE_ADMARK, info));
    }
}
