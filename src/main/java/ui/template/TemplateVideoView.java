/*
 * Reward-template video view. initViews inflates a layout holding a texture video view and a
 * background image, and registers them as clickable areas of the video and picture types. It also
 * attaches a touch click listener with an empty body to the whole view. Mute changes are applied
 * through setMute before being passed to an optional listener. Orientation changes resize the
 * background image after the base class handles the change.
 */
package ui.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.monitor.ViewClickHelper;

import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import app.common.ViewUtils;

import app.template.BaseTemplateView;

@SuppressLint("ClickableViewAccessibility")
public final class TemplateVideoView extends BaseTemplateView {
    public View contentView;
    public ImageView backgroundImageView;
    public TextureVideoView textureVideoView;
    public TemplateVideoListener videoListener;

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public final void initViews(Context context) {
        contentView = ViewUtils.inflateClickable(context, SdkHelper.layoutId("mimo_reward_template_video"), this, null);
        // Both lookups search contentView, so the layout must be inflated before them.
        textureVideoView = (TextureVideoView) ViewUtils.findClickableViewIn(contentView, SdkHelper.viewId("mimo_reward_view_video"), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) ViewUtils.findClickableViewIn(contentView, SdkHelper.viewId("mimo_reward_view_background_image"), ClickAreaType.TYPE_PICTURE);
        ViewClickHelper.setTouchClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空实现
            }
        }, true);
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    @Override
    public final void onMuteChanged(boolean mute) {
        // The mute state is applied first, and only then is the listener told. When no listener is
        // set, the forwarding is skipped.
        setMute(mute);
        if (videoListener != null) {
            videoListener.onMuteChanged(mute);
        }
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // This requires initViews to have set backgroundImageView, and casts its params to
        // FrameLayout.LayoutParams. Landscape fills the height with content width; otherwise the
        // image fills the width with content height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(params);
    }

    public void setTemplateVideoListener(TemplateVideoListener listener) {
        // Replaces any earlier listener; passing null stops mute changes from being forwarded.
        this.videoListener = listener;
    }

    public interface TemplateVideoListener {
        void onMuteChanged(boolean mute);
    }
}
