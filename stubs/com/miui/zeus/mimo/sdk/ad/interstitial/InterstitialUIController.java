// Stand-in for the Mimo SDK's interstitial UI controller (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController):
// puts the project's InterstitialVideoView over the activity with the loaded ad, hands its clicks to the
// project's CommonActionHandler and tracks them through its AdEventReporter, and passes clicks, video events
// and close to the interaction listener.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import app.ad.click.CommonActionHandler;
import app.common.ViewUtils;
import app.event.AdEventReporter;

public class InterstitialUIController {
    public InterstitialVideoView view;

    public void show(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        view = new InterstitialVideoView(activity);
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAdInfo(adInfo);
        AdEventReporter<BaseAdInfo> reporter = new AdEventReporter<>(activity);
        CommonActionHandler<BaseAdInfo> clicks = new CommonActionHandler<>(activity, reporter);
        view.setInterstitialMediaController(new InterstitialVideoView.MediaControllerListener() {
            @Override
            public void onAdClick(View v) {
                reporter.trackEvent(AdEvent.CLICK, adInfo, null);
                clicks.handleClick(ViewUtils.getClickAreaType(v), adInfo);
                listener.onAdClick();
            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart();
            }

            @Override
            public void onVideoPause() {
                listener.onVideoPause();
            }

            @Override
            public void onVideoResume() {
                listener.onVideoResume();
            }

            @Override
            public void onVideoEnd() {
                view.showEndPage();
                listener.onVideoEnd();
            }

            @Override
            public void onClose() {
                root.removeView(view);
                listener.onAdClosed();
            }
        });
        listener.onAdShow();
    }
}
