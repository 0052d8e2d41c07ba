package app.interstitial;

import android.view.View;

/** A tap on the app-icon flipper is an ad click. */
public final class AppIconClickListener implements View.OnClickListener {
    public final InterstitialController controller;

    public AppIconClickListener(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is dropped, and the tapped view is passed on.
        if (controller.videoListener != null) {
            controller.videoListener.onClick(v);
        }
    }
}
