/*
 * Handles a click on any splash content area. It reads the ClickAreaType of the clicked view and
 * drops the click if CommonActionHandler.canClick rejects it for this ad. Otherwise it tracks
 * CLICK, hands the action to the controller's click handler, notifies onAdClick and dismisses the
 * splash.
 */
package splash;

import android.view.View;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ad.click.CommonActionHandler;
import app.common.SdkLog;
import app.common.ViewUtils;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashUiController ui;

    public SplashClickListener(SplashUiController controller) {
        this.ui = controller;
    }

    @Override
    public final void onClick(View paramView) {
        final ClickAreaType type = ViewUtils.getClickAreaType(paramView);
        final SplashUiController ui = this.ui;
        final BaseAdInfo adInfo = ui.adInfo;
        // A rejected click does nothing at all: no tracking, no listener call and no dismiss.
        if (!CommonActionHandler.canClick(type, adInfo)) {
            return;
        }
        SdkLog.debug("SplashAdUIController", "onClick");
        SplashUiController.trackAdEvent(ui, AdEvent.CLICK);
        ui.clickHandler.handleClick(type, ui.adInfo);
        SdkLog.debug("SplashAdUIController", "notifyAdClicked");
        final SplashAd.SplashAdListener listener = ui.adListener;
        if (listener != null) {
            listener.onAdClick();
        }
        ui.dismiss();
    }
}
