// Stand-in for the Mimo SDK's feed video view (com.miui.zeus.mimo.sdk.video.feed.FeedVideoView): the ad's
// video in a TextureVideoView with a close button; a tap on the video is a click, the close button
// closes, and start, pause (i) and resume (l) go to the interaction listener.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

public class FeedVideoView extends FrameLayout implements TextureVideoView.PlayerListener {

    public interface f_2 {
        /** The ad was closed. */
        void a();

        /** The view was clicked. */
        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    public final TextureVideoView player;
    public final TextView closeButton;
    private f_2 listener;

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new TextureVideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = new TextView(context);
        closeButton.setText("×");
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        player.setOnClickListener(v -> {
            if (listener != null) listener.a(v);
        });
        closeButton.setOnClickListener(v -> {
            player.release();
            if (listener != null) listener.a();
        });
        player.setPlayerListener(this);
    }

    public void setInteractionListener(f_2 listener) {
        this.listener = listener;
    }

    public void setVideoMute(boolean mute) {
        player.setMute(mute);
    }

    /** Binds the ad: plays its cached video. */
    public void a(BaseAdInfo adInfo) {
        player.setVideoPath(adInfo.getVideoLocalPath());
    }

    /** Pauses the video. */
    public void i() {
        if (player.isPlaying()) {
            player.pause();
            if (listener != null) listener.onVideoPause();
        }
    }

    /** Resumes the video. */
    public void l() {
        if (!player.isPlaying() && player.getVideoPath() != null) {
            player.start();
            if (listener != null) listener.onVideoResume();
        }
    }

    @Override
    public void onPrepared(TextureVideoView p) {
        p.start();
        if (listener != null) listener.onVideoStart();
    }

    @Override
    public void onCompletion(TextureVideoView p) {
    }

    @Override
    public void onError(TextureVideoView p) {
    }
}
