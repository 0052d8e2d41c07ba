// Stand-in for the Mimo SDK's template interstitial UI controller
// (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew): lays out a plain template over the
// activity (the project's InterstitialTemplateView with a skip countdown, progress bar, mute and close
// buttons, end card and a slide-in app bar) and lets the project's InterstitialController drive it; a click
// is tracked through the controller's AdEventReporter and handed to the project's CommonActionHandler.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.ad.click.CommonActionHandler;
import app.common.ViewUtils;
import app.interstitial.AppIconClickListener;
import app.interstitial.InterstitialController;
import app.interstitial.InterstitialEventListener;
import app.interstitial.InterstitialTemplateView;

public class InterstitialUIControllerNew {
    public InterstitialController controller;

    public void show(Activity activity, BaseAdInfo adInfo, InterstitialTemplateType templateType, Bitmap lastFrame,
                     InterstitialAd.InterstitialAdInteractionListener listener) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        InterstitialController c = new InterstitialController();
        controller = c;
        c.adInfo = adInfo;
        c.templateType = templateType;
        c.coverBitmap = lastFrame;

        c.rootLayout = new EventRecordRelativeLayout(activity);
        c.overlayFrame = new FrameLayout(activity);
        c.videoView = new InterstitialTemplateView(activity);
        c.overlayFrame.addView(c.videoView);
        c.rootLayout.addView(c.overlayFrame, match());
        c.endCardImage = new ImageView(activity);
        c.endCardImage.setImageBitmap(lastFrame);
        c.endCardImage.setVisibility(View.GONE);
        c.rootLayout.addView(c.endCardImage, match());

        c.skipCountDownView = new InterstitialSkipCountDownView(activity);
        c.skipCountDownView.setVisibility(View.GONE);
        c.rootLayout.addView(c.skipCountDownView, at(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.ALIGN_PARENT_TOP));
        c.muteButton = new ImageView(activity);
        c.rootLayout.addView(c.muteButton, at(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.ALIGN_PARENT_TOP));
        c.closeImage = new ImageView(activity);
        c.closeImage.setVisibility(View.GONE);
        c.rootLayout.addView(c.closeImage, at(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.ALIGN_PARENT_TOP));
        c.progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        c.progressBar.setMax(100);
        c.rootLayout.addView(c.progressBar, at(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_START));

        LinearLayout slide = new LinearLayout(activity);
        slide.setGravity(Gravity.CENTER_VERTICAL);
        slide.setVisibility(View.GONE);
        c.slideView = slide;
        c.appIconFlipper = new ViewFlipper(activity);
        slide.addView(c.appIconFlipper);
        c.textView = new TextView(activity);
        c.textView.setText(adInfo.getBrand() != null ? adInfo.getBrand() : adInfo.getTitle());
        slide.addView(c.textView);
        c.scoreView = new MimoTemplateScoreView(activity);
        c.scoreView.setVisibility(View.GONE);
        slide.addView(c.scoreView);
        c.rootLayout.addView(slide, at(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL));
        c.setupAppIcons(c.appIconFlipper, c.displayConfig.getAppIconRoundingRadius(), true, new AppIconClickListener(c));

        CommonActionHandler<BaseAdInfo> clicks = new CommonActionHandler<>(activity, c.eventReporter);
        c.videoListener = new InterstitialEventListener() {
            @Override
            public void onClick(View view) {
                c.eventReporter.trackEvent(AdEvent.CLICK, adInfo, c.rootLayout.getViewEventInfo());
                clicks.handleClick(ViewUtils.getClickAreaType(view), adInfo);
                listener.onAdClick();
            }

            @Override
            public void onSkip() {
                close(root, c, listener);
            }

            @Override
            public void onVideoPause() {
                listener.onVideoPause();
            }

            @Override
            public void onVideoEnd() {
                listener.onVideoEnd();
            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart();
            }

            @Override
            public void onVideoResume() {
                listener.onVideoResume();
            }
        };
        c.setClickListener(c.skipCountDownView, v -> {
            if (c.shouldShowSkipButton()) {
                c.showEndCard();
                listener.onSkip();
            }
        });
        c.setClickListener(c.closeImage, v -> close(root, c, listener));
        c.setClickListener(c.muteButton, v -> c.videoView.onMuteChanged(!c.videoView.muted));
        c.setClickListener(c.endCardImage, v -> c.videoListener.onClick(v));
        c.videoView.setOnVideoAdListener(c);
        c.videoView.setTemplateVideoListener(c);

        root.addView(c.rootLayout, match());
        c.videoView.setAdInfo(adInfo);
        listener.onAdShow();
    }

    private static void close(ViewGroup root, InterstitialController c,
                              InterstitialAd.InterstitialAdInteractionListener listener) {
        if (c.timer != null) {
            c.timer.cancel();
        }
        c.videoView.release();
        root.removeView(c.rootLayout);
        listener.onAdClosed();
    }

    private static RelativeLayout.LayoutParams match() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static RelativeLayout.LayoutParams at(int rule1, int rule2) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(rule1);
        p.addRule(rule2);
        return p;
    }
}
