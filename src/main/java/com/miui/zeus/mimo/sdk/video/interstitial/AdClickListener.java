/*
 * Click handler that passes the clicked view to the presenter's videoListener as an ad click, and
 * does nothing while that listener is null.
 */
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.view.View;

public final class AdClickListener implements View.OnClickListener {
    public final InterstitialVideoPresenter controller;

    public AdClickListener(InterstitialVideoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        InterstitialVideoView.MediaControllerListener listener = controller.videoListener;
        if (listener != null) {
            listener.onAdClick(v);
        }
    }
}
