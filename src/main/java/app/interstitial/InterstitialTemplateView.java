/*
 * Builds the interstitial template's content from an inflated layout and forwards taps and mute
 * changes to one TemplateVideoListener. initViews inflates the layout and looks up the video and
 * background image views, tagging them with the video and picture click-area types. Taps on either
 * view go to the listener's onTemplateClick. Orientation changes resize the background image, and
 * the overridden getters expose the two views.
 */
package app.interstitial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.ViewUtils;
import app.monitor.ViewClickHelper;
import app.template.BaseTemplateView;
import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Interstitial Template View
 */
@SuppressLint("ClickableViewAccessibility")
public final class InterstitialTemplateView 
        extends BaseTemplateView {

    public View rootView;
    public ImageView backgroundImage;
    public TextureVideoView templateVideoView;

    /**
     * May be null; each forwarding call checks it, so taps and mute changes made before
     * setTemplateVideoListener are not passed on.
     */
    public TemplateVideoListener listener;

    @Override
    public final void initViews(Context context) {

        rootView = ViewUtils.inflateClickable(context, SdkHelper.layoutId("mimo_interstitial_template_video"),
                this, null);
        templateVideoView = (TextureVideoView) ViewUtils.findClickableViewIn(rootView,
                SdkHelper.viewId("mimo_interstitial_view_video"), ClickAreaType.TYPE_VIDEO);
        backgroundImage = (ImageView) ViewUtils.findClickableViewIn(rootView,
                SdkHelper.viewId("mimo_interstitial_view_background_image"), ClickAreaType.TYPE_PICTURE);

        // Background and video share the same forwarding logic, so a tap on either reaches the
        // listener as the same kind of template click.
        ViewClickHelper.setTouchClickListener(backgroundImage, new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateClick(v);
                }
            }
        }, true);

        ViewClickHelper.setTouchClickListener(templateVideoView, new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateClick(v);
                }
            }
        }, true);
    }

    public InterstitialTemplateView(Context context) {
        super(context);
    }

    @Override
    public final void onOrientationChanged(int newOrientation) {
        super.onOrientationChanged(newOrientation);
        // Needs initViews to have run, since backgroundImage is read directly and its params are
        // cast to FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.backgroundImage.getLayoutParams();
		// In landscape the background wraps its width and fills the height. In portrait it is the
		// reverse.
		if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
			layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
		} else {
			layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		}
        this.backgroundImage.setLayoutParams(layoutParams);
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImage;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return templateVideoView;
    }

    public void setTemplateVideoListener(TemplateVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The controller of the template: hears taps on the video and background, and keeps its mute
     * button in step.
     */
    public interface TemplateVideoListener {
        void onTemplateClick(View view);

        void setMuted(boolean muted);
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        // The view's own mute state is updated first, then the listener is told so it can keep its
        // mute button in step.
        setMute(muted);
        if(listener != null) {
            listener.setMuted(muted);
        }
    }
}
