/*
 * Builds an interstitial video ad view from inflated layouts: a video surface, a background image,
 * a container for the playback controls and a container for an end page. initViews inflates the
 * base layout and must run before setAdInfo, which reads the views and the context field it sets.
 * setAdInfo creates an InterstitialVideoPresenter with a control layout chosen by template type,
 * sizes the video area, fills in text and icon, and inflates the end page. Taps on ad areas pass
 * through a touch-based click detector to the MediaControllerListener. showEndPage later swaps the
 * controls for the end page.
 */
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import app.common.SdkLog;
import app.common.ViewUtils;
import network.DensityUtil;
import app.template.BaseTemplateView;
import util.DisplayUtil;

public class InterstitialVideoView extends BaseTemplateView {

    private static final String TAG = "InterstitialVideoView";

    /**
     * Returned by getTextureVideoView and getBackgroundImageView, which override the base view's
     * accessors.
     */
    private TextureVideoView videoView;
    private ImageView backgroundImageView;
    private FrameLayout mediaContainer;
    private FrameLayout endPageContainer;

    /**
     * Replaced by a new presenter on every setAdInfo call; null until the first one.
     */
    private InterstitialVideoPresenter mediaController;
    /**
     * Read at click time by the listeners below, so a listener set after setAdInfo still receives
     * clicks and close events.
     */
    private MediaControllerListener mediaControllerListener;

    /**
     * Root of the inflated ad layout; updateVideoSize rewrites its layout width and height.
     */
    private View videoAdView;
    private View endPageView;

    // ad info being displayed
    private BaseAdInfo adInfo;

    /**
     * Set only in initViews; updateVideoSize uses it for dp conversion and screen sides, so
     * initViews must have run first.
     */
    private Context context;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public InterstitialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(Context context) {
        this.context = context;
        // Inflated with this view as the parent, so the lookups below search only the new layout.
        videoAdView = ViewUtils.inflateClickable(context, SdkHelper.layoutId("mimo_interstitial_view_video_ad"), this, null);

        // videoView
        videoView = (TextureVideoView) ViewUtils.findClickableViewIn(
                videoAdView,
                SdkHelper.viewId("mimo_interstitial_view_video"),
                ClickAreaType.TYPE_VIDEO
        );

        // background image
        backgroundImageView = (ImageView) ViewUtils.findClickableViewIn(
                videoAdView,
                SdkHelper.viewId("mimo_interstitial_view_background_image"),
                ClickAreaType.TYPE_PICTURE
        );

        // media view
        mediaContainer = videoAdView.findViewById(SdkHelper.viewId("mimo_interstitial_media_container"));
        // end page
        endPageContainer = videoAdView.findViewById(SdkHelper.viewId("mimo_intersitital_end_page_container"));

        // add click listener
        bindClickListener(videoView, getAdViewClickListener());
        bindClickListener(backgroundImageView, getAdViewClickListener());

    }

    @Override
    public void setAdInfo(BaseAdInfo adInfo) {
        // Stored first because initMediaController and bindEndPage read the template type from
        // this field.
        this.adInfo = adInfo;
        // Must run before the text binding below, which reads view fields that only the
        // presenter's inflation branch assigns.
        initMediaController();
        updateVideoSize(adInfo);
        super.setAdInfo(adInfo);

        // The title, summary, button, ad mark and icon views are the ones found in the template
        // layout inflated for this presenter.
        InterstitialVideoPresenter controller = mediaController;
        controller.titleView.setText(adInfo.getBrand());
        controller.summaryView.setText(adInfo.getSummary());
        controller.downloadButton.setText(adInfo.getButtonName());
        controller.adMarkView.setText(adInfo.getAdMark());
        ViewUtils.ellipsizeWhenReady(controller.downloadButton);
        String iconLocalPath = adInfo.getIconLocalPath();
        // The icon is set only when a local path exists; otherwise the icon view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(iconLocalPath)) {
            // icon with all corners rounded
            Bitmap bitmap = BitmapUtil.getRoundedCornerBitmap(BitmapFactory.decodeFile(iconLocalPath, DensityUtil.getDecodeOptions()),
                    DensityUtil.dpToPx(controller.context, 30), BitmapUtil.HalfType.ALL);
            controller.iconView.setImageBitmap(bitmap);
        }
        // The end page is inflated and bound now, so its content is already in place when
        // showEndPage reveals its container.
        bindEndPage();
    }

    /**
     * Stores the listener for later clicks and close. It also passes the listener to a presenter
     * that already exists; a presenter created later in setAdInfo takes it from the field.
     */
    public void setInterstitialMediaController(MediaControllerListener mediaControllerListener) {
        this.mediaControllerListener = mediaControllerListener;

        if (mediaController != null) {
            mediaController.videoListener = mediaControllerListener;
        }

    }

    /**
     * Sizes the ad area only for the eight E to H template types; every other type, and an empty
     * type, keeps the layout's own size. Margins are the dp value doubled, one per side. The side
     * left over is clamped to a minimum in pixels, and the other side is then derived from it by
     * integer division.
     */
    private void updateVideoSize(BaseAdInfo adInfo) {
        int widthMargin = 0;
        int heightMargin = 0;
        String templateType = adInfo.getTemplateType();

        // Maps each template pair to a horizontal margin. Any type not named here leaves the
        // margin at 0, which the check below uses as the signal to stop.
        if (!TextUtils.isEmpty(templateType)) {
            switch (templateType) {
                case "screenHorizontalE":
                case "screenHorizontalF":
                    widthMargin = DensityUtil.dpToPx(context, 177) * 2;
                    break;
                case "screenHorizontalG":
                case "screenHorizontalH":
                    widthMargin = DensityUtil.dpToPx(context, 270) * 2;
                    break;
                case "screenVerticalE":
                case "screenVerticalF":
                    widthMargin = DensityUtil.dpToPx(context, 10) * 2;
                    break;
                case "screenVerticalG":
                case "screenVerticalH":
                    widthMargin = DensityUtil.dpToPx(context, 60) * 2;
                    break;
            }
        }

        // Returning here leaves the layout params untouched. It also means the switches below only
        // ever see the eight E to H types, so their default branches handle only screenVerticalG
        // and screenVerticalH.
        if (widthMargin == 0) {
            return;
        }

        if (!TextUtils.isEmpty(templateType)) {
            switch (templateType) {
                case "screenHorizontalE":
                case "screenHorizontalF":
                    heightMargin = DensityUtil.dpToPx(context, 60) * 2;
                    break;
                case "screenHorizontalG":
                case "screenHorizontalH":
                    heightMargin = DensityUtil.dpToPx(context, 12) * 2;
                    break;
                case "screenVerticalE":
                case "screenVerticalF":
                    heightMargin = DensityUtil.dpToPx(context, 295) * 2;
                    break;
                case "screenVerticalG":
                case "screenVerticalH":
                    heightMargin = DensityUtil.dpToPx(context, 190) * 2;
                    break;
            }
        }

        // This cast assumes the inflated root was given FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoAdView.getLayoutParams();

        int width;
        // Horizontal templates take the width from the screen's long side and the height from its
        // short side; vertical templates do the reverse.
        switch(templateType) {
            case "screenHorizontalE":
            case "screenHorizontalF":
            case "screenHorizontalG":
            case "screenHorizontalH":
                width = DisplayUtil.getLongSide(context) - widthMargin;
                break;
            case "screenVerticalE":
            case "screenVerticalF":
            case "screenVerticalG":
            case "screenVerticalH":
            default:
                width = DisplayUtil.getShortSide(context) - widthMargin;
                break;
        }

        int height;
        switch(templateType) {
            case "screenHorizontalE":
            case "screenHorizontalF":
            case "screenHorizontalG":
            case "screenHorizontalH":
                height = DisplayUtil.getShortSide(context) - heightMargin;
                break;
            case "screenVerticalE":
            case "screenVerticalF":
            case "screenVerticalG":
            case "screenVerticalH":
                height = DisplayUtil.getLongSide(context) - heightMargin;
                break;
            default:
                height = DisplayUtil.getLongSide(context) - heightMargin;
                break;
        }

        // E and F templates keep the computed width and derive a 16:9 height from it, so the
        // height computed above is replaced. G and H templates keep the height and derive a 9:16
        // width, replacing the computed width.
        switch (templateType) {
            case "screenHorizontalE":
            case "screenHorizontalF":
            case "screenVerticalE":
            case "screenVerticalF":
                // Example: a long side of 2400 px minus a 1062 px margin gives a width of 1338 and
                // a height of 1338 * 9 / 16 = 752. A width under 650 is raised to 650, giving a
                // height of 365.
                if (width < 650) {
                    width = 650;
                }

                height = width * 9 / 16;
                break;

            case "screenHorizontalG":
            case "screenHorizontalH":
                // Example: a short side of 1080 px minus a 72 px margin gives a height of 1008 and
                // a width of 1008 * 9 / 16 = 567.
                if (height < 650) {
                    height = 650;
                }

                width = height * 9 / 16;
                break;

            default:
                // Reached only by screenVerticalG and screenVerticalH. Example: a height of 1260
                // gives a width of 708; a height under 1000 becomes 1000, giving a width of 562.
                if (height < 1000) {
                    height = 1000;
                }

                width = height * 9 / 16;
                break;
        }

        SdkLog.debug(TAG, "widthMargin=" + widthMargin + ", heightMargin=" + heightMargin + ",width=" + width + ",height=" + height);
        layoutParams.width = width;
        layoutParams.height = height;
        videoAdView.setLayoutParams(layoutParams);
    }

    /**
     * Creates a fresh presenter bound to this view and the current ad info, and passes it the
     * stored listener. It inflates the control layout into mediaContainer only when the presenter
     * has no root view yet.
     */
    private void initMediaController() {
        Context context = getContext();
        InterstitialVideoPresenter controller = new InterstitialVideoPresenter(context, this, adInfo);
        mediaController = controller;
        controller.videoListener = mediaControllerListener;
        FrameLayout container = mediaContainer;
        if (controller.rootView == null) {
            String templateType = adInfo.getTemplateType();

            String layoutName;
            if (!TextUtils.isEmpty(templateType)) {
                // Horizontal and vertical templates with the same letter share one control layout.
                // Any other type, including an empty one, uses the horizontal layout.
                switch (templateType) {
                    case "screenHorizontalE":
                    case "screenVerticalE":
                        layoutName = "mimo_interstitial_media_controller_screenvertical_e";
                        break;
                    case "screenHorizontalF":
                    case "screenVerticalF":
                        layoutName = "mimo_interstitial_media_controller_screenvertical_f";
                        break;
                    case "screenHorizontalG":
                    case "screenVerticalG":
                        layoutName = "mimo_interstitial_media_controller_screenvertical_g";
                        break;
                    case "screenHorizontalH":
                    case "screenVerticalH":
                        layoutName = "mimo_interstitial_media_controller_screenvertical_h";
                        break;
                    default:
                        layoutName = "mimo_interstitial_media_controller_horizontal";
                        break;
                }
            } else {
                layoutName = "mimo_interstitial_media_controller_horizontal";
            }

            // The views below are looked up inside the freshly inflated control layout, not inside
            // this view.
            controller.rootView = ViewUtils.inflateClickable(context, SdkHelper.layoutId(layoutName), container, null);
            controller.imageLayout = (ViewGroup) ViewUtils.findClickableViewIn(controller.rootView, SdkHelper.viewId("mimo_interstitial_ad_image_layout"), ClickAreaType.TYPE_OTHER);
            controller.countDownView = (TextView) ViewUtils.findClickableViewIn(controller.rootView, SdkHelper.viewId("mimo_interstitial_tv_count_down"), ClickAreaType.TYPE_COUNTDOWN);
            controller.volumeButton = (ImageView) controller.rootView.findViewById(SdkHelper.viewId("mimo_interstitial_iv_volume_button"));
            controller.titleView = (TextView) ViewUtils.findClickableViewIn(controller.rootView, SdkHelper.viewId("mimo_interstitial_title"), ClickAreaType.TYPE_BRAND);
            controller.summaryView = (TextView) ViewUtils.findClickableViewIn(controller.rootView, SdkHelper.viewId("mimo_interstitial_summary"), ClickAreaType.TYPE_SUMMARY);
            controller.adMarkView = (TextView) ViewUtils.findClickableViewIn(controller.rootView, SdkHelper.viewId("mimo_interstitial_dsp"), ClickAreaType.TYPE_ADMARK);
            controller.downloadButton = (TextView) ViewUtils.findClickableViewIn(controller.rootView, SdkHelper.viewId("mimo_interstitial_download_btn"), ClickAreaType.TYPE_BUTTON);
            controller.iconView = (ImageView) ViewUtils.findClickableViewIn(controller.rootView, SdkHelper.viewId("mimo_interstitial_icon"), ClickAreaType.TYPE_ICON);
            controller.closeButton = (ImageView) controller.rootView.findViewById(SdkHelper.viewId("mimo_interstitial_close_img"));

            // Mute, skip and close use ordinary click listeners. The ad areas below go through the
            // presenter's own bindClickListener.
            controller.volumeButton.setOnClickListener(new MuteClickListener(controller));
            controller.countDownView.setOnClickListener(new SkipClickListener(controller));
            controller.closeButton.setOnClickListener(new CloseClickListener(controller));
            // Registers the presenter with the base view's video listener hook.
            setOnVideoAdListener(controller);
            controller.bindClickListener(controller.imageLayout, new AdClickListener(controller));
            controller.bindClickListener(controller.titleView, new AdClickListener(controller));
            controller.bindClickListener(controller.summaryView, new AdClickListener(controller));
            controller.bindClickListener(controller.adMarkView, new AdClickListener(controller));
            controller.bindClickListener(controller.downloadButton, new AdClickListener(controller));
            controller.bindClickListener(controller.iconView, new AdClickListener(controller));
        }
    }

    /**
     * Chooses a portrait end page for vertical C and D templates and a landscape one for every
     * other type, including E to H and an empty type. It then fills in whichever ad views that
     * layout contains and routes them to the listener.
     */
    private void bindEndPage() {

        FrameLayout container = endPageContainer;
        View endView;

        String templateType = adInfo.getTemplateType();

        String layoutName;
        if (!TextUtils.isEmpty(templateType)) {
            switch (templateType) {
                case "screenVerticalC":
                case "screenVerticalD":
                    layoutName = "mimo_interstitial_end_page_portrait";
                    break;
                case "screenHorizontalC":
                case "screenHorizontalD":
                default:
                    layoutName = "mimo_interstitial_end_page_landscape";
                    break;
            }
        } else {
                layoutName = "mimo_interstitial_end_page_landscape";
        }

        // The end page is inflated into endPageContainer and kept in endPageView.
        endView = ViewUtils.inflateLayout(container, SdkHelper.layoutId(layoutName), true);

        endPageView = endView;

        ImageView closeButton = endView.findViewById(SdkHelper.viewId("mimo_interstitial_close_img"));
        ImageView adView = (ImageView) ViewUtils.findClickableViewIn(endView, SdkHelper.viewId("mimo_interstitial_ad_main_pic"), ClickAreaType.TYPE_PICTURE);
        ImageView iconView = (ImageView) ViewUtils.findClickableViewIn(endView, SdkHelper.viewId("mimo_interstitial_icon"), ClickAreaType.TYPE_ICON);
        TextView title = (TextView) ViewUtils.findClickableViewIn(endView, SdkHelper.viewId("mimo_interstitial_title"), ClickAreaType.TYPE_BRAND);
        TextView summary = (TextView) ViewUtils.findClickableViewIn(endView, SdkHelper.viewId("mimo_interstitial_summary"), ClickAreaType.TYPE_SUMMARY);
        TextView callToAction = (TextView) ViewUtils.findClickableViewIn(endView, SdkHelper.viewId("mimo_interstitial_button"), ClickAreaType.TYPE_BUTTON);
        TextView adMark = (TextView) ViewUtils.findClickableViewIn(endView, SdkHelper.viewId("mimo_interstitial_dsp"), ClickAreaType.TYPE_ADMARK);

        ViewGroup bgView = (ViewGroup) ViewUtils.findClickableViewIn(endView, SdkHelper.viewId("mimo_interstitial_end_bg"), ClickAreaType.TYPE_OTHER);

        // Each view is checked for null because the two end page layouts need not contain all of
        // these views. bindClickListener also ignores a null view.
        if (adView != null) {
            adView.setImageBitmap(BitmapFactory.decodeFile(adInfo.getImgLocalPath(), DensityUtil.getDecodeOptions()));
        }

        if (iconView != null) {
            iconView.setImageBitmap(BitmapFactory.decodeFile(adInfo.getIconLocalPath(), DensityUtil.getDecodeOptions()));
        }

        if (title != null) {
            title.setText(adInfo.getBrand());
        }

        if (summary != null) {
            summary.setText(adInfo.getSummary());
        }

        if (callToAction != null) {
            callToAction.setText(adInfo.getButtonName());
            ViewUtils.ellipsizeWhenReady(callToAction);
        }

        if (adMark != null) {
            adMark.setText(adInfo.getAdMark());
        }

        // Closing hides this entire ad view before onClose is called; onClose is skipped when no
        // listener is set.
        bindClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mediaControllerListener != null) {
                    mediaControllerListener.onClose();
                }
            }
        });

        bindClickListener(adView, getAdViewClickListener());
        bindClickListener(iconView, getAdViewClickListener());
        bindClickListener(title, getAdViewClickListener());
        bindClickListener(summary, getAdViewClickListener());
        bindClickListener(callToAction, getAdViewClickListener());
        bindClickListener(adMark, getAdViewClickListener());
        // The background area is clickable as well, so a tap anywhere on the end page outside the
        // close button counts as an ad click.
        bindClickListener(bgView, getAdViewClickListener());
    }

    @Override
    public void updateMuteView(boolean muted) {
        if (mediaController != null) {
            mediaController.videoView.setMute(muted);
            mediaController.volumeButton.setSelected(!muted);
        }
    }

    /**
     * Installs a touch listener in place of a click listener. Because onTouch always returns true,
     * the view consumes every touch event, and any ordinary OnClickListener set on the same view
     * is not triggered by touches.
     */
    private void bindClickListener(View view, View.OnClickListener clickListener) {
        if (view == null) {
            return;
        }

        // treat a short touch that stays within the touch slop as a click
        view.setOnTouchListener(new OnTouchListener() {

            private long downTime;
            private float downRawX, downRawY;
            // A value of -1 marks the slop as not yet read; it is fetched from the view's context
            // on the first event.
            private int touchSlop = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchSlop < 0) {
                    touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw screen coordinates are used, so the view's own movement does not distort
                    // the distance. Example: with a slop of 24 px, a 10 px move released after 200
                    // ms counts as a click.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float xDiff = Math.abs(event.getRawX() - downRawX);
                    float yDiff = Math.abs(event.getRawY() - downRawY);
                    float timeDiff = Math.abs(System.currentTimeMillis() - downTime);
                    // Fires the click only when the finger moved less than the touch slop on both
                    // axes and was released within the long press timeout; a drag or long press
                    // never counts as a click.
                    if ((xDiff < touchSlop && yDiff < touchSlop) && timeDiff < ViewConfiguration.getLongPressTimeout()) {
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                }

                // Every event is consumed, including the move and cancel events this listener
                // ignores.
                return true;
            }
        });

    }

    /**
     * Returns a new listener on each call. The listener field is read when the click happens, not
     * when the listener is created.
     */
    private OnClickListener getAdViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaControllerListener != null) {
                    mediaControllerListener.onAdClick(v);
                }
            }
        };
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return videoView;
    }

    /**
     * Removes the playback controls and reveals the end page that bindEndPage prepared, so it
     * depends on setAdInfo having run first.
     */
    public void showEndPage() {
        mediaContainer.setVisibility(GONE);
        mediaContainer.removeAllViews();

        endPageContainer.setVisibility(VISIBLE);
    }

    /**
     * Within this view, only onAdClick and onClose are called: on ad-area taps and on the end
     * page's close button.
     */
    public interface MediaControllerListener {
        void onAdClick(View view);
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoEnd();
        void onClose();
    }
}
