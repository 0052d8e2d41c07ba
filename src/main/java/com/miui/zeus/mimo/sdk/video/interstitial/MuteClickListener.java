/*
 * Click handler that flips the video's mute state and marks the volume button selected exactly
 * when sound is now on, the same rule onMuteChanged keeps.
 */
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.view.View;

import app.template.BaseTemplateView;

public final class MuteClickListener implements View.OnClickListener {
    public final InterstitialVideoPresenter controller;

    public MuteClickListener(InterstitialVideoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        BaseTemplateView video = controller.videoView;
        boolean isMuted = video.muted;
        video.setMute(!isMuted);
        controller.volumeButton.setSelected(isMuted);
    }
}
