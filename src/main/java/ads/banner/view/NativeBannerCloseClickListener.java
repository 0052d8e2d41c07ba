/*
 * Ends a native banner when its close control is tapped, reporting through the controller's
 * eventReporter rather than an eventTracker.
 */
package ads.banner.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.common.SdkLog;

import ads.banner.NativeBannerUiController;

/**
 * Close handler for a BannerAdView with a NativeBannerUiController listener; it does the same steps as
 * CloseClickListener.
 */
public final class NativeBannerCloseClickListener implements View.OnClickListener {

    public final BannerAdView bannerView;

    @Override
    public final void onClick(View view) {
        BannerAdView.ViewListener viewListener = this.bannerView.viewListener;
        if (viewListener != null) {
            // Any listener other than a NativeBannerUiController makes this cast throw
            // ClassCastException; a null listener skips everything.
            NativeBannerUiController controller = (NativeBannerUiController) viewListener;
            SdkLog.debug("BannerUIController", "onClosed");
            // Touch data is null, so a close records no gesture position.
            controller.eventReporter.trackEvent(AdEvent.CLOSE, controller.adInfo, null);
            SdkLog.debug("BannerUIController", "notifyViewDismissed");
            BannerAd.BannerInteractionListener interactionListener = controller.interactionListener;
            if (interactionListener != null) {
                interactionListener.onAdDismiss();
                // The app gets onAdDismiss once; destroy below still runs when no app listener is
                // set.
                controller.interactionListener = null;
            }
            controller.destroy();
        }
    }

    public NativeBannerCloseClickListener(BannerAdView bannerView) {
        this.bannerView = bannerView;
    }
}
