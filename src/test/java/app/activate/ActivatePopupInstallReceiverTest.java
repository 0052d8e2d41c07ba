/*
 * Drives the install popup from a CommonActionHandler's download start to ActivatePopupManager
 * showing a popup. Each stage sets handler.adInfo, reports the download start and then sends a
 * package-added broadcast. The first ad has no popup parameters and must leave the pending queue
 * empty. The second uses popStyle 1 and must show a dialog whose open button launches its deeplink
 * into that package. The third uses popStyle 2 and must show a toast bar whose close button
 * detaches it. Work lands on the main looper from other threads, so each stage alternates sleeping
 * with draining that looper.
 */
package app.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import app.ad.click.CommonActionHandler;
import app.common.AppContextHolder;
import app.event.AdEventReporter;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;
import ui.popup.ToastPopupController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivatePopupInstallReceiverTest {

    /**
     * An app installed after its ad's download started is offered in the popup: style A's open starts
     * its deeplink, style B's close takes the bar away.
     */
    @Test
    public void installQueuesPopupWhichOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // A set-up activity with window focus gives the dialog and the toast bar a foreground
        // window to appear over.
        Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true);

        CommonActionHandler<BaseAdInfo> handler = new CommonActionHandler<>(app, new AdEventReporter<>(app));
        // An ad without popup parameters queues no popup for its install.
        handler.adInfo = GsonHolder.b().b(BaseAdInfo.class, "{id:8,upId:'u',targetType:2,packageName:'com.example.plain',popupActivate:true}");
        // Reports the download start for the ad now in handler.adInfo; the argument is null here.
        handler.downloadListener.onDownloadStarted(null);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.plain")));
        // The broadcast's receiver runs on the main looper, and idling makes it run before the
        // queue is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ActivatePopupManager.InstanceHolder.INSTANCE.pendingPopups.isEmpty());
        handler.adInfo = GsonHolder.b().b(BaseAdInfo.class, "{id:9,upId:'u',targetType:2,packageName:'com.example.words',"
                + "brand:'Words',deeplink:'words://home',popupActivate:true,"
                + "parameters:{popStyle:'1',popExposedTime:'1',popExposedIntervalTime:'1',popScene:'1'}}");
        handler.downloadListener.onDownloadStarted(null);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.words";
        // Unlike the plain package, the words package is registered as installed in the shadow
        // package manager before its broadcast.
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.words")));
        // Moves the main looper's clock 300 ms so that posts delayed by that much or less run.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);

        Dialog dialog = null;
        // Waits up to 100 rounds of 50 ms, about five seconds, for the dialog, and drains the main
        // looper in each round because the show is posted there.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ActivatePopupManager manager = ActivatePopupManager.InstanceHolder.INSTANCE;
        assertTrue(manager.isDisplaying);

        ActivatePopupStyleViewA view = (ActivatePopupStyleViewA)
                ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("您已安装\"Words\",现在要打开吗？", view.titleView.getText().toString());

        view.openButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intent passed to startActivity instead of launching it, so the
        // test can read the deeplink data and the target package.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("words://home", open.getDataString());
        assertEquals("com.example.words", open.getPackage());
        assertFalse(dialog.isShowing());
        assertFalse(manager.isDisplaying);
        // The count stored under key_prepare_activate_popup_count is expected to drop to 0 after
        // the popup is used; the write may land later, so it is polled for up to five seconds.
        for (int i = 0; i < 100 && ActivatePopupCache.getPrefs().preferences.getInt("key_prepare_activate_popup_count", -1) != 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, ActivatePopupCache.getPrefs().preferences.getInt("key_prepare_activate_popup_count", -1));

        // A second app, style B: the toast bar on the activity's window, closed by its close button.
        handler.adInfo = GsonHolder.b().b(BaseAdInfo.class, "{id:10,upId:'u',targetType:2,packageName:'com.example.maths',"
                + "brand:'Maths',popupActivate:true,parameters:{popStyle:'2',popExposedTime:'60',popExposedIntervalTime:'1',popScene:'1'}}");
        handler.downloadListener.onDownloadStarted(null);
        // The same PackageInfo object is reused with a new name, and installPackage is called
        // again to register the maths package.
        info.packageName = "com.example.maths";
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maths")));
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        // Waits up to 200 rounds of 50 ms, about ten seconds, until manager.dialog is a
        // ToastPopupController whose toast reports showing, since style B is shown this way and
        // not as a Dialog.
        for (int i = 0; i < 200 && !(manager.dialog instanceof ToastPopupController && ((ToastPopupController) manager.dialog).toast.showing); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivatePopupStyleViewB bar = (ActivatePopupStyleViewB) ((ToastPopupController) manager.dialog).toast.contentView;
        assertTrue(bar.isAttachedToWindow());
        bar.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Being detached, together with the reset displaying flag, shows that close both removes
        // the bar and ends the manager's displaying state.
        assertFalse(bar.isAttachedToWindow());
        assertFalse(manager.isDisplaying);
    }
}
