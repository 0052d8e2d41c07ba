/*
 * A FrameLayout that renders one banner ad: bindAd inflates the layout chosen by the ad's
 * template, finds the summary, picture, button, mark, close and forward views, attaches click
 * listeners and fills in text, then hands the local image path to a worker-thread task that
 * continues in ViewSetupTask on the main thread. onInterceptTouchEvent records each gesture in
 * touchInfo, and the shared click listener passes that data with click events to the
 * NativeBannerUiController held in viewListener. Call setViewListener before bindAd so that both
 * load failure and load success reach the controller.
 */
package ads.banner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.manager.SdkHelper;
import com.bumptech.glide.manager.ActivityHelper;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import anim.DownloadButtonAnimator;
import app.ad.click.CommonActionHandler;
import app.common.SdkLog;
import app.common.ThreadPools;
import app.common.ViewUtils;
import app.monitor.AdInfoCache;
import ads.banner.NativeBannerUiController;
import touch.TouchInfo;

/**
 * app内广告view
 */
public final class BannerAdView extends FrameLayout {
    public final Context context;
    /**
     * Derived from the ad in bindAd; it picks the layout, and in ViewSetupTask it decides between
     * the flipper and the single picture.
     */
    public BannerAdTemplateType templateType;
    public TextView summaryView;
    public ViewFlipper flipper;
    public TextView downloadView;
    public TextView adMarkView;
    public ImageView closeView;
    public ImageView pictureView;
    public ImageView nextView;
    public ViewGroup contentRoot;
    public MimoTemplateFiveElementsView fiveElementsView;
    /**
     * Created lazily in ViewSetupTask for TEMPLATE_2 and reused on later renders of this view; it
     * animates downloadView.
     */
    public DownloadButtonAnimator flipAnimator;
    public ViewGroup bannerRoot;
    public Activity activity;
    /**
     * -1 means not read yet; onInterceptTouchEvent fills it from ViewConfiguration on the first
     * event, because reading it needs the view's context.
     */
    public int touchSlop = -1;
    /**
     * Wall-clock time of the last ACTION_DOWN, compared with the up time to tell a tap from a long
     * press.
     */
    public long touchDownTime;
    /**
     * Gesture data for the latest press; it is replaced on every ACTION_DOWN and read by the click
     * listener when a click fires.
     */
    public TouchInfo touchInfo = new TouchInfo();
    /**
     * Set by bindAd; showWebActivity reads its id, so the view must be bound first.
     */
    public BaseAdInfo adInfo;
    /**
     * When this is set, it is always cast to NativeBannerUiController. Any other implementation
     * would throw ClassCastException on click or on view creation.
     */
    public ViewListener viewListener;

    /**
     * Declares no methods, so nothing can be called through it without a cast.
     */
    public interface ViewListener {

    }

    /**
     * Passes a null attribute set and style 0, so the view is built from code only; the context is
     * kept for inflating the layout in bindAd.
     */
    public BannerAdView(Context context) {
        super(context, null, 0);
        this.context = context;
    }

    // 在WebViewActivity中打开链接
    public static void showWebActivity(BannerAdView bannerView, String url) {
        // Does nothing for an empty url or when the activity is finishing or destroyed; any
        // exception, including one from a view that bindAd never bound, is logged rather than
        // thrown.
        try {
            if (!TextUtils.isEmpty(url) && !ActivityHelper.isFinishingOrDestroyed(bannerView.activity)) {
                // The ad is stored under its id and the intent carries only that same id, so the
                // two keys must match.
                AdInfoCache.put(bannerView.adInfo.getId(), bannerView.adInfo);
                Intent intent = new Intent(bannerView.activity, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", bannerView.adInfo.getId());
                intent.putExtra("load_url", url);
                intent.putExtra("config", "mimosdk_adfeedback");
                bannerView.activity.startActivity(intent);
                SdkLog.info("BannerAdView", "startWebActivity");
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable("BannerAdView", "showWebActivity", e);
        }
    }

    /**
     * Skips views that are absent from the current template's layout, since the null check shows
     * each lookup may find nothing.
     */
    public static void setClickListenerIfPresent(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void bindAd(Activity activity, BaseAdInfo base) {
        this.adInfo = base;
        this.activity = activity;
        // The template must be resolved first: it supplies the layout id, and whether the ad uses
        // app elements picks between that template's layout variants.
        this.templateType = BannerAdTemplateType.typeOf(adInfo);
        // 布局加载
        this.contentRoot = (ViewGroup) ViewUtils.inflateClickable(context, templateType.getLayoutId(adInfo.isUseAppElements()), this, null);
        // 广告描述
        summaryView = (TextView) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_banner_view_summary"), ClickAreaType.TYPE_SUMMARY);
        // 翻转图片
        flipper = (ViewFlipper) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_banner_view_flipper"), ClickAreaType.TYPE_PICTURE);
        // 下载按钮
        downloadView = (TextView) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_banner_download_tv"), ClickAreaType.TYPE_BUTTON);
        // 广告图片
        pictureView = (ImageView) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_banner_view_image"), ClickAreaType.TYPE_PICTURE);
        // 根布局
        bannerRoot = (ViewGroup) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_banner_root"), ClickAreaType.TYPE_OTHER);
        // 广告的标签
        adMarkView = (TextView) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_banner_view_ad_mark"), ClickAreaType.TYPE_ADMARK);
        // 关闭按钮
        closeView = contentRoot.findViewById(SdkHelper.viewId("mimo_banner_view_close"));
        // 前进指示图标
        nextView = (ImageView) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_banner_ad_next"), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewUtils.findClickableViewIn(contentRoot, SdkHelper.viewId("mimo_template_five_elements"), ClickAreaType.TYPE_OTHER);

        // Each call builds a new listener object, but all of them follow the same controller click
        // path; the click-area type read from the clicked view is what tells the areas apart.
        setClickListenerIfPresent(summaryView, bannerClickListenerOf(this));
        setClickListenerIfPresent(downloadView, bannerClickListenerOf(this));
        setClickListenerIfPresent(bannerRoot, bannerClickListenerOf(this));
        setClickListenerIfPresent(adMarkView, bannerClickListenerOf(this));
        setClickListenerIfPresent(nextView, bannerClickListenerOf(this));
        // 关闭处理
        setClickListenerIfPresent(closeView, new NativeBannerCloseClickListener(this));

        if (downloadView != null) {
            downloadView.setText(adInfo.getBannerText());
        }
        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }
        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }
        // Filled only when the template layout has it; its text colour and shadow come from the
        // template, and its item clicks go to TemplateElementListener.
        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(), true, templateType.isFiveElementsHasShadowLayer());
            fiveElementsView.setOnItemClickListener(new TemplateElementListener(this));
        }

        // The image is read from a local path, so an ad whose image was not stored counts as a
        // failed view: the controller is told, no image task starts, ViewSetupTask never runs, and
        // the banner is not made visible here.
        String imgLocalPath = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgLocalPath)) {
            SdkLog.error("BannerAdView", "notifyCreateViewFailed");
            if (viewListener != null) {
                ((NativeBannerUiController) viewListener).onViewCreateFailed();
            }
            return;
        }
        setImage(imgLocalPath);
    }

    /**
     * The listener reads viewListener and touchInfo when the click happens, not when it is made,
     * so it sees the current controller and the latest gesture.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (viewListener != null) {
                    TouchInfo info = touchInfo;
                    NativeBannerUiController controller = (NativeBannerUiController) viewListener;
                    ClickAreaType type = ViewUtils.getClickAreaType(view);
                    CommonActionHandler<BaseAdInfo> handler = controller.actionHandler;
                    // Only allowed area types go on; for them the order is to report the CLICK
                    // event with the touch data, run the action, then tell the app's listener.
                    if (CommonActionHandler.canClick(type, controller.adInfo)) {
                        SdkLog.debug("BannerUIController", "onClicked");
                        controller.eventReporter.trackEvent(AdEvent.CLICK, controller.adInfo, info);
                        handler.handleClick(type, controller.adInfo);
                        SdkLog.debug("BannerUIController", "notifyViewClicked");
                        if (controller.interactionListener != null) {
                            controller.interactionListener.onAdClick();
                        }
                    }
                }
            }
        };
    }

    public static View.OnClickListener bannerClickListenerOf(BannerAdView bannerView) {
        return bannerView.getBannerViewClickListener();
    }

    /**
     * Runs on the shared worker executor; the task only hands off to the main thread, where
     * ViewSetupTask loads the image and attaches the view.
     */
    private void setImage(String imageUrl) {
        ThreadPools.workingExecutor.submit(new ImageLoadTask(this, imageUrl));
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Only observes the gesture: it returns the parent's decision, so child views still get the
     * events and their click listeners fire.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // A new TouchInfo per press keeps coordinates from an earlier gesture from leaking into
        // this one.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            touchInfo = new TouchInfo();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The up point and the view size are always recorded, even for drags.
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            touchInfo.viewWidth = getWidth();
            touchInfo.viewHeight = getHeight();
            float deltaX = Math.abs(touchInfo.upX - touchInfo.downX);
            float deltaY = Math.abs(touchInfo.upY - touchInfo.downY);
            float timeDelta = Math.abs(System.currentTimeMillis() - touchDownTime);
            // A tap here means the finger moved less than the touch slop on both axes within the
            // tap timeout. For example, with a slop of 16 px, a down at (100, 50) and an up at
            // (110, 55) give deltas of 10 and 5, so the banner's on-screen origin, not the touch
            // point, is stored; a drag leaves screenX and screenY unset for that gesture.
            if (deltaX < touchSlop && deltaY < touchSlop && timeDelta < ViewConfiguration.getTapTimeout()) {
                int[] position = new int[2];
                getLocationOnScreen(position);
                touchInfo.screenX = position[0];
                touchInfo.screenY = position[1];
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
