package app.template;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.internal.SdkFileUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Base of the ad video views: a subclass inflates its layout in initViews and names its player and
 * background image; this class plays the ad's cached video in that player, keeps the mute state and
 * reports playback to the VideoCallback.
 */
public abstract class BaseTemplateView extends FrameLayout implements TextureVideoView.PlayerListener {
    /** Progress is reported this often while playing. */
    public static final long PROGRESS_INTERVAL_MS = 500;

    /**
     * Playback starts muted until setMute or onMuteChanged says otherwise.
     */
    public boolean muted = true;
    public BaseAdInfo adInfo;
    public VideoCallback videoCallback;
    public boolean paused;

    /**
     * Reschedules itself every 500 ms and stops on its own once the player is not playing;
     * removeCallbacks stops it early.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            TextureVideoView player = getTextureVideoView();
            if (player == null || !player.isPlaying()) {
                return;
            }
            if (videoCallback != null) {
                videoCallback.onProgressUpdate(player.getCurrentPosition(), player.getDuration());
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public BaseTemplateView(Context context) {
        super(context);
        // Runs before the subclass's field initializers, so initViews must not rely on them, and a
        // field it assigns that also has an initializer is overwritten.
        initViews(context);
    }

    public BaseTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /** Inflates the subclass's layout; runs from the constructor. */
    public abstract void initViews(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public void setOnVideoAdListener(VideoCallback callback) {
        this.videoCallback = callback;
    }

    /**
     * Shows the ad's image behind the player and starts its cached video; an ad without a video
     * has nothing to play, so it hides the mute button and counts as played.
     */
    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        ImageView background = getBackgroundImageView();
        // The image is decoded on the calling thread, and only when its file exists.
        if (background != null && SdkFileUtils.fileExists(adInfo.getImgLocalPath())) {
            background.setImageBitmap(BitmapFactory.decodeFile(adInfo.getImgLocalPath()));
        }
        TextureVideoView player = getTextureVideoView();
        if (player == null || !adInfo.isVideoAd() || TextUtils.isEmpty(adInfo.getVideoLocalPath())) {
            // The callback must be set before setAdInfo, or these two events are lost.
            if (videoCallback != null) {
                videoCallback.hideMuteButton();
                videoCallback.onPlayComplete();
            }
            return;
        }
        // The listener goes in before the path so onPrepared reaches this view.
        player.setPlayerListener(this);
        player.setMute(muted);
        updateMuteView(muted);
        player.setVideoPath(adInfo.getVideoLocalPath());
    }

    /** Mutes or unmutes the player. */
    public void setMute(boolean mute) {
        // Leaves the mute button alone; onMuteChanged updates both.
        this.muted = mute;
        TextureVideoView player = getTextureVideoView();
        if (player != null) {
            player.setMute(mute);
        }
    }

    /** The user changed the mute state: the player and the mute button follow. */
    public void onMuteChanged(boolean mute) {
        setMute(mute);
        updateMuteView(mute);
    }

    /** Shows the mute state; by default the callback's mute button shows it. */
    public void updateMuteView(boolean mute) {
        if (videoCallback != null) {
            videoCallback.onMuteChanged(mute);
        }
    }

    /** Relayouts the view for Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public void onOrientationChanged(int orientation) {
        requestLayout();
    }

    /** Stops playback. */
    public void stopPlayback() {
        removeCallbacks(progressTask);
        TextureVideoView player = getTextureVideoView();
        if (player != null) {
            player.stop();
        }
    }

    /** Stops playback and frees the player. */
    public void release() {
        stopPlayback();
        TextureVideoView player = getTextureVideoView();
        if (player != null) {
            // The listener is detached before release, so this view stops hearing from the player.
            player.setPlayerListener(null);
            player.release();
        }
    }

    /** Playback pauses while the window is hidden and resumes when it shows again. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        TextureVideoView player = getTextureVideoView();
        if (player == null || adInfo == null) {
            return;
        }
        // paused is set only when this view paused a playing video, so a video paused elsewhere
        // does not resume on showing.
        if (visibility != View.VISIBLE && player.isPlaying()) {
            paused = true;
            player.pause();
            removeCallbacks(progressTask);
            if (videoCallback != null) {
                videoCallback.onVideoPause();
            }
        } else if (visibility == View.VISIBLE && paused) {
            paused = false;
            player.start();
            // Progress reports restart with playback.
            post(progressTask);
            if (videoCallback != null) {
                videoCallback.onVideoResume();
            }
        }
    }

    @Override
    public void onPrepared(TextureVideoView player) {
        if (videoCallback != null) {
            videoCallback.onVideoPrepared();
        }
        player.start();
        if (videoCallback != null) {
            videoCallback.onVideoStart();
        }
        post(progressTask);
    }

    @Override
    public void onCompletion(TextureVideoView player) {
        removeCallbacks(progressTask);
        if (videoCallback != null) {
            // Reports the full duration once so the last progress reads complete, for example
            // 15000 of 15000.
            videoCallback.onProgressUpdate(player.getDuration(), player.getDuration());
            videoCallback.onVideoEnd();
        }
    }

    @Override
    public void onError(TextureVideoView player) {
        removeCallbacks(progressTask);
        if (videoCallback != null) {
            // A player error is reported as onAdClosed.
            videoCallback.onAdClosed();
        }
    }

    /** Playback events of the view, for the controller of the ad around it. */
    public interface VideoCallback {
        void onProgressUpdate(int playedMs, int totalMs);

        void onVideoPause();

        /** There is nothing (more) to play: the ad ends. */
        void onPlayComplete();

        void onMuteChanged(boolean muted);

        void onVideoStart();

        void onVideoPrepared();

        /** The player failed. */
        void onAdClosed();

        void onVideoEnd();

        void onVideoResume();

        void hideMuteButton();
    }
}
