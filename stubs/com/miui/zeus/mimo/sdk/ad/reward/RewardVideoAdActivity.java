// Stand-in for the Mimo SDK's reward video page (com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity):
// finds the ad by the "id" extra (AdInfoCache) and its listener (FrameCache), plays the video in the
// project's TemplateVideoView with a plain button (click, handed to the project's CommonActionHandler and
// tracked through its AdEventReporter) and close button, and reports show, click, video complete with the
// reward, and dismiss.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ad.click.CommonActionHandler;
import app.event.AdEventReporter;
import app.monitor.AdInfoCache;
import app.template.BaseTemplateView;
import reward.video.FrameCache;
import ui.template.TemplateVideoView;

public class RewardVideoAdActivity extends Activity implements BaseTemplateView.VideoCallback {
    public BaseAdInfo adInfo;
    public RewardVideoAd.RewardVideoInteractionListener listener;
    public TemplateVideoView videoView;
    public TextView button;
    public TextView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long id = getIntent().getLongExtra("id", -1);
        adInfo = AdInfoCache.get(id);
        listener = FrameCache.getInstance().listeners.get(id);
        if (adInfo == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        videoView = new TemplateVideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        button = new TextView(this);
        button.setText(adInfo.getButtonName() != null ? adInfo.getButtonName() : adInfo.getTitle());
        AdEventReporter<BaseAdInfo> reporter = new AdEventReporter<>(this);
        CommonActionHandler<BaseAdInfo> clicks = new CommonActionHandler<>(this, reporter);
        button.setOnClickListener(v -> {
            reporter.trackEvent(AdEvent.CLICK, adInfo, null);
            clicks.handleClick(ClickAreaType.TYPE_BUTTON, adInfo);
            if (listener != null) listener.onAdClick();
        });
        root.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        closeButton = new TextView(this);
        closeButton.setText("×");
        closeButton.setOnClickListener(v -> finish());
        root.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        videoView.setOnVideoAdListener(this);
        videoView.setAdInfo(adInfo);
        if (listener != null) listener.onAdPresent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) videoView.release();
        if (listener != null) listener.onAdDismissed();
    }

    @Override
    public void onVideoEnd() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onReward();
        }
    }

    @Override
    public void onPlayComplete() {
        onVideoEnd();
    }

    @Override
    public void onProgressUpdate(int playedMs, int totalMs) {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onMuteChanged(boolean muted) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void hideMuteButton() {
    }
}
