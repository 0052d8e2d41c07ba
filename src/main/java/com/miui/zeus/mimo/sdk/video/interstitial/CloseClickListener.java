/*
 * Click handler that stops and hides the presenter's video view, then reports onClose to
 * videoListener if one is set; it matches the close branch of skipOrClose but skips its skip-mode
 * check.
 */
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final InterstitialVideoPresenter controller;

    public CloseClickListener(InterstitialVideoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.videoView.stopPlayback();
        controller.videoView.setVisibility(View.GONE);
        InterstitialVideoView.MediaControllerListener listener = controller.videoListener;
        if (listener != null) {
            listener.onClose();
        }
    }
}
