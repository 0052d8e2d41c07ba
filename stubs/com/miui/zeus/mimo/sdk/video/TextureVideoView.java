// Stand-in for the Mimo SDK's video player view (com.miui.zeus.mimo.sdk.video.TextureVideoView): it plays
// the file at the path given on the main-thread clock (every stand-in video lasts DURATION_MS) and
// reports prepared, completion and errors to its listener.
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class TextureVideoView extends View {
    public static int DURATION_MS = 15000;

    public interface PlayerListener {
        void onPrepared(TextureVideoView player);

        void onCompletion(TextureVideoView player);

        void onError(TextureVideoView player);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = () -> {
        this.position = DURATION_MS;
        this.playing = false;
        if (this.listener != null) this.listener.onCompletion(this);
    };
    private PlayerListener listener;
    private String path;
    private boolean playing;
    private boolean mute;
    private int position;
    private long startedAt;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Opens the file; a missing file is an error. Both are reported on the main thread. */
    public void setVideoPath(String path) {
        this.path = path;
        position = 0;
        handler.post(() -> {
            if (listener == null) return;
            if (path != null && new File(path).isFile()) {
                listener.onPrepared(this);
            } else {
                listener.onError(this);
            }
        });
    }

    public String getVideoPath() {
        return path;
    }

    /**
     * Playback is only a timer on the main looper: nothing is decoded or drawn, so the view shows
     * its black background where the SDK's player shows the video's frames.
     */
    public void start() {
        if (playing || path == null) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis() - position;
        handler.postDelayed(completion, DURATION_MS - position);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        position = 0;
    }

    public void release() {
        stop();
        path = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return playing ? (int) Math.min(DURATION_MS, SystemClock.uptimeMillis() - startedAt) : position;
    }

    public int getDuration() {
        return DURATION_MS;
    }

    /**
     * Muting only stores the flag, since no sound is ever played here.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
