package ads.banner.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.common.SdkLog;

import ads.banner.PopupUiController;

/**
 * Close handler for a BannerAdView with a PopupUiController listener; it does the same steps as
 * CloseClickListener.
 */
public final class PopupCloseClickListener implements View.OnClickListener {

    public final BannerAdView popupView;

    @Override
    public final void onClick(View view) {
        BannerAdView.ViewListener viewListener = this.popupView.viewListener;
        if (viewListener != null) {
            PopupUiController controller = (PopupUiController) viewListener;
            SdkLog.debug("BannerUIController", "onClosed");
            controller.eventReporter.trackEvent(AdEvent.CLOSE, controller.adInfo, null);
            SdkLog.debug("BannerUIController", "notifyViewDismissed");
            BannerAd.BannerInteractionListener interactionListener = controller.interactionListener;
            if (interactionListener != null) {
                interactionListener.onAdDismiss();
                // Clearing the listener means later closes do not report dismiss again.
                controller.interactionListener = null;
            }
            controller.destroy();
        }
    }

    public PopupCloseClickListener(BannerAdView popupView) {
        this.popupView = popupView;
    }
}
