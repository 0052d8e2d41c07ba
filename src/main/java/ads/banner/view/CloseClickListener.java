/*
 * Handles taps on the banner's close control. If the BannerView has a listener, it records a CLOSE
 * event with no touch data, tells the app once through onAdDismiss, then destroys the
 * BannerUiController; with no listener, the tap does nothing.
 */
package ads.banner.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.common.SdkLog;

import ads.banner.BannerUiController;

public final class CloseClickListener implements View.OnClickListener {

    public final BannerView bannerView;

    @Override
    public final void onClick(View view) {
        BannerView.ViewListener viewListener = this.bannerView.viewListener;
        if (viewListener != null) {
            BannerUiController controller = (BannerUiController) viewListener;
            SdkLog.debug("BannerUIController", "onClosed");
            controller.eventTracker.trackEvent(AdEvent.CLOSE, controller.adInfo, null);
            SdkLog.debug("BannerUIController", "notifyViewDismissed");
            BannerAd.BannerInteractionListener interactionListener = controller.interactionListener;
            if (interactionListener != null) {
                interactionListener.onAdDismiss();
                // Cleared right after the dismiss callback; destroy runs whether or not an app
                // listener was set.
                controller.interactionListener = null;
            }
            controller.destroy();
        }
    }

    public CloseClickListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }
}
