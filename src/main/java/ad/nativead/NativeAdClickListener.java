/*
 * Handles a click on a registered ad view by recording a click event, passing the ad to the
 * controller's click handler, and then notifying the app's interaction listener if one was set.
 */
package ad.nativead;

import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

public final class NativeAdClickListener implements View.OnClickListener {
    public final NativeAdUIController controller;

    public NativeAdClickListener(NativeAdUIController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.trackEvent(AdEvent.CLICK);
        controller.actionHandler.handleAdClick(controller.adInfo);
        NativeAd.NativeAdInteractionListener listener = controller.interactionListener;
        if (listener != null) {
            listener. onAdClick();
        }
    }
}
