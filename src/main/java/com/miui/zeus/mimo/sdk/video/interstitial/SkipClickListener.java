/*
 * Click handler for the skip area: once the presenter's canSkip allows it, the click ends or
 * closes the ad through skipOrClose and reports an AdEvent.SKIP event; before that point, the
 * click goes to videoListener as an ad click.
 */
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.view.View;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

public final class SkipClickListener implements View.OnClickListener {
    public final InterstitialVideoPresenter controller;

    public SkipClickListener(InterstitialVideoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.canSkip()) {
            controller.skipOrClose();
            controller.eventReporter.trackEvent(AdEvent.SKIP, controller.adInfo, null);
            return;
        }

        InterstitialVideoView.MediaControllerListener listener = controller.videoListener;
        if (listener != null) {
            listener.onAdClick(v);
        }
    }
}
