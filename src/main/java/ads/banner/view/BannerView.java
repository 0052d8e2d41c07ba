/*
 * Builds and wires one banner ad view. setAdInfo picks a layout from the ad's template type,
 * inflates it into this FrameLayout, looks up its child views and gives each clickable one a
 * listener. It then hands the image path to a worker thread through BitmapLoader, whose
 * BitmapRenderTask fills the views on the main thread. onInterceptTouchEvent records each gesture
 * into touchInfo, which the click listener later sends with the CLICK event. Every callback goes
 * through viewListener, which is cast to BannerUiController, and the failure report in setAdInfo
 * reaches it only if setViewListener was called first.
 */
package ads.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ad.click.CommonActionHandler;
import app.common.SdkLog;
import app.common.ThreadPools;
import app.common.ViewUtils;

import ads.banner.BannerUiController;

import touch.TouchInfo;

public final class BannerView extends FrameLayout {

    /**
     * Set by setAdInfo, and read later by refreshDownloadButton and BitmapRenderTask, so setAdInfo
     * must run before either of them.
     */
    public BaseAdInfo adInfo;
    public TextView adMarkView;
    public ViewGroup bannerRoot;
    public ImageView borderView;
    public ImageView closeView;
    public ViewGroup contentView;
    public final Context context;
    public TextView downloadButton;
    public ViewFlipper flipper;
    public ImageView imageView;
    /**
     * 0 until setAdInfo runs; BitmapRenderTask compares it with layout resource ids to decide
     * which views to fill.
     */
    public int layoutId;
    public ImageView nextView;
    public TextView summaryView;
    /**
     * Replaced on each ACTION_DOWN and completed on ACTION_UP; the click listener reads whichever
     * instance is current when the click fires.
     */
    public TouchInfo touchInfo;
    /**
     * -1 means not read yet; onInterceptTouchEvent fills it from ViewConfiguration on its first
     * call.
     */
    public int touchSlop;
    public long touchDownTime;
    public ViewListener viewListener;

    public BannerView(Context context) {
        super(context, null, 0);
        this.touchSlop = -1;
        this.touchInfo = new TouchInfo();
        this.layoutId = 0;
        this.context = context;
    }

    /**
     * Has no methods; each use in these files casts it to BannerUiController, so a listener of any
     * other type fails with ClassCastException.
     */
    public interface ViewListener {
    }

    /**
     * Skips null views, so a field left null, such as downloadButton on the bannerB path, gets no
     * listener and throws nothing.
     */
    public static void setClickListenerIfPresent(View view, OnClickListener l) {
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    /**
     * Static accessor that lets BitmapRenderTask give the flipper's image views the same click
     * handling as the rest of the banner.
     */
    public static OnClickListener bannerClickListener(BannerView bannerView) {
        return bannerView.getBannerViewClickListener();
    }

    /**
     * Each call builds a fresh listener; clicks count only when CommonActionHandler.canClick
     * accepts the area type of the clicked view.
     */
    private OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewListener listener = BannerView.this.viewListener;
                if (listener != null) {
                    TouchInfo touchInfo = BannerView.this.touchInfo;
                    BannerUiController controller = (BannerUiController) listener;
                    ClickAreaType clickAreaType = ViewUtils.getClickAreaType(view);
                    BaseAdInfo clickedAdInfo = controller.adInfo;
                    CommonActionHandler<BaseAdInfo> actionHandler = controller.actionHandler;
                    if (CommonActionHandler.canClick(clickAreaType, clickedAdInfo)) {
                        SdkLog.debug("BannerUIController", "onClicked");
                        // The CLICK is recorded with the latest gesture's touchInfo, then the
                        // action handler acts on the area, and only then is the app told; the ad
                        // used is the controller's adInfo, not this view's field.
                        controller.eventTracker.trackEvent(AdEvent.CLICK, controller.adInfo, touchInfo);
                        actionHandler.handleClick(clickAreaType, controller.adInfo);
                        SdkLog.debug("BannerUIController", "notifyViewClicked");
                        BannerAd.BannerInteractionListener interactionListener = controller.interactionListener;
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }
                }

            }
        };
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        // A null adInfo throws here; a null or empty template type keeps the default layout name.
        String templateType = adInfo.getTemplateType();
        String adLayout = "mimo_banner_view_layout";
        if (!TextUtils.isEmpty(templateType)) {
            int templateIndex;
            // Two-step mapping. bannerA gives 4, which has no case and keeps the default layout;
            // bannerB gives 0 and the bata layout; bannerC gives 1 and bannerE gives 2, and both
            // use mimo_banner_c; bannerD gives 3 and mimo_banner_d; any other name gives -1 and
            // the default.
            switch (templateType) {
                case "bannerA":
                    templateIndex = 4;
                    break;
                case "bannerB":
                    templateIndex = 0;
                    break;
                case "bannerC":
                    templateIndex = 1;
                    break;
                case "bannerD":
                    templateIndex = 3;
                    break;
                case "bannerE":
                    templateIndex = 2;
                    break;
                default:
                    templateIndex = -1;
                    break;
            }

            switch (templateIndex) {
                case 0:
                    adLayout = "mimo_banner_view_layout_bata";
                    break;
                case 1:
                case 2:
                    adLayout = "mimo_banner_c";
                    break;
                case 3:
                    adLayout = "mimo_banner_d";
            }
        }

        this.layoutId = SdkHelper.layoutId(adLayout);
        this.contentView = (ViewGroup)ViewUtils.inflateClickable(this.context, this.layoutId, this, null);
        // Only the bata layout takes the image-only branch; every other layout, the default one
        // included, looks up summary, flipper, download button and border.
        boolean isBannerB = this.layoutId == SdkHelper.layoutId("mimo_banner_view_layout_bata");
        View clickView;
        if (!isBannerB) {
            this.summaryView = (TextView)ViewUtils.findClickableViewIn(this.contentView, SdkHelper.viewId("mimo_banner_view_summary"), ClickAreaType.TYPE_SUMMARY);
            this.flipper = (ViewFlipper)this.contentView.findViewById(SdkHelper.viewId("mimo_banner_view_flipper"));
            this.downloadButton = (TextView)ViewUtils.findClickableViewIn(this.contentView, SdkHelper.viewId("mimo_banner_download_tv"), ClickAreaType.TYPE_BUTTON);
            this.borderView = (ImageView)this.contentView.findViewById(SdkHelper.viewId("mimo_banner_border"));
            Glide.with(this.context).load(SdkHelper.drawableId("mimo_banner_border")).into(this.borderView);
            setClickListenerIfPresent(this.summaryView, getBannerViewClickListener());
            clickView = this.downloadButton;
        } else {
            this.imageView = (ImageView)ViewUtils.findClickableViewIn(this.contentView, SdkHelper.viewId("mimo_banner_view_image"), ClickAreaType.TYPE_PICTURE);
            clickView = this.imageView;
        }

        // clickView is downloadButton or imageView, depending on which branch ran; each
        // getBannerViewClickListener call yields a separate instance.
        setClickListenerIfPresent(clickView, this.getBannerViewClickListener());
        this.bannerRoot = (ViewGroup)ViewUtils.findClickableViewIn(this.contentView, SdkHelper.viewId("mimo_banner_root"), ClickAreaType.TYPE_OTHER);
        this.adMarkView = (TextView)ViewUtils.findClickableViewIn(this.contentView, SdkHelper.viewId("mimo_banner_view_ad_mark"), ClickAreaType.TYPE_ADMARK);
        this.closeView = (ImageView)this.contentView.findViewById(SdkHelper.viewId("mimo_banner_view_close"));
        this.nextView = (ImageView)ViewUtils.findClickableViewIn(this.contentView, SdkHelper.viewId("mimo_banner_ad_next"), ClickAreaType.TYPE_FORWARD);
        setClickListenerIfPresent(this.bannerRoot, this.getBannerViewClickListener());
        setClickListenerIfPresent(this.adMarkView, this.getBannerViewClickListener());
        setClickListenerIfPresent(this.nextView, this.getBannerViewClickListener());
        // The close control gets its own listener, which records CLOSE and destroys the controller
        // instead of handling a click.
        setClickListenerIfPresent(this.closeView, new CloseClickListener(this));
        String imgLocalPath = adInfo.getImgLocalPath();
        // Without a local image path nothing is rendered: the controller is told creation failed
        // and no BitmapLoader is submitted.
        if (TextUtils.isEmpty(imgLocalPath)) {
            SdkLog.error("BannerAdView", "notifyCreateViewFailed");
            ViewListener listener = this.viewListener;
            if (listener != null) {
                ((BannerUiController) listener).onViewCreateFailed();
            }
            return;
        }
        this.setImage(imgLocalPath);
    }

    public ViewGroup getBannerRoot() {
        return this.bannerRoot;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        // Each down starts a fresh TouchInfo so values from an earlier gesture do not leak.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDownTime = System.currentTimeMillis();
            this.touchInfo = new TouchInfo();
            this.touchInfo.downX = (int)ev.getX();
            this.touchInfo.downY = (int)ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            this.touchInfo.upX = (int)ev.getX();
            this.touchInfo.upY = (int)ev.getY();
            this.touchInfo.viewWidth = this.getWidth();
            this.touchInfo.viewHeight = this.getHeight();
            // Example: with a slop of 24 px and a 100 ms tap timeout, a down at (100, 40) and an
            // up at (110, 45) after 80 ms give dx 10 and dy 5, so it counts as a tap and the
            // screen position is stored.
            float dx = Math.abs(this.touchInfo.upX - this.touchInfo.downX);
            float dy = Math.abs(this.touchInfo.upY - this.touchInfo.downY);
            float elapsed = Math.abs(System.currentTimeMillis() - this.touchDownTime);
            float slop = this.touchSlop;
            // A short, nearly stationary touch counts as a tap; record where the view sits on screen
            if (dx < slop && dy < slop && elapsed < ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                this.getLocationOnScreen(location);
                this.touchInfo.screenX = location[0];
                this.touchInfo.screenY = location[1];
            }
        }

        // The gesture is only observed here; whether to intercept is left to FrameLayout's
        // default.
        return super.onInterceptTouchEvent(ev);
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Looks the button up again in contentView instead of using the downloadButton field, then
     * sets the ad's banner text and a fresh click listener; adInfo and contentView must already be
     * set by setAdInfo.
     */
    public final void refreshDownloadButton() {
        TextView downloadButton = (TextView)ViewUtils.findClickableViewIn(this.contentView, SdkHelper.viewId("mimo_banner_download_tv"), ClickAreaType.TYPE_BUTTON);
        if (downloadButton != null) {
            downloadButton.setText(this.adInfo.getBannerText());
            downloadButton.setOnClickListener(this.getBannerViewClickListener());
            ViewUtils.ellipsizeWhenReady(downloadButton);
        }
    }

    /**
     * Returns at once; the image appears only after the worker decodes it and BitmapLoader posts
     * the result to the main thread.
     */
    private void setImage(String filePath) {
        ThreadPools.workingExecutor.submit(new BitmapLoader(this, filePath));
    }
}
