/*
 * Runs on the main thread after BitmapLoader decodes the image and finishes a BannerView. It fills
 * the views setAdInfo found for the chosen layout and makes the banner visible. When the view has
 * a BannerUiController listener, it also logs the load, puts the banner into the controller's
 * container (optionally sliding it in), clamps the controller's scale, replaces the
 * exposure-tracking view and reports onRenderSuccess. The layout branch is chosen by comparing
 * bannerView.layoutId with resource ids, the same test BannerView uses.
 */
package ads.banner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import app.common.AppContextHolder;
import app.common.SdkLog;
import app.common.ViewUtils;

import ads.banner.BannerUiController;
import ads.banner.BannerViewDestroyListener;
import ads.banner.BannerViewShowListener;

import util.DisplayUtil;

import app.ads.ExposureTracker;
import exposure.ExposureTrackingView;

import analytics.diagnosis.DiagnosisTracker;

import java.math.BigDecimal;

public final class BitmapRenderTask implements Runnable {

    public final BitmapLoader loader;
    public final Bitmap bitmap;

    public BitmapRenderTask(BitmapLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        boolean isBannerB = loader.bannerView.layoutId == SdkHelper.layoutId("mimo_banner_view_layout_bata");
        BannerView bannerView = loader.bannerView;
        ExposureTrackingView trackingView = null;
        if (!isBannerB) {
            SdkLog.debug("BannerAdView", "isBannerA");
            loader.bannerView.flipper.removeAllViews();

            // The flipper gets two image views holding the same bitmap, each with the banner click
            // listener, so flipping every 3000 ms alternates between two identical pictures.
            for(int i = 0; i < 2; ++i) {
                ImageView imageView = (ImageView)ViewUtils.inflateClickable(loader.bannerView.context, SdkHelper.layoutId("mimo_banner_template_item_image"), null, ClickAreaType.TYPE_PICTURE);
                imageView.setImageBitmap(bitmap);
                imageView.setOnClickListener(BannerView.bannerClickListener(loader.bannerView));
                loader.bannerView.flipper.addView(imageView);
            }

            loader.bannerView.flipper.setFlipInterval(3000);
            loader.bannerView.flipper.startFlipping();
            loader.bannerView.adMarkView.setText(loader.bannerView.adInfo.getAdMark());
            Context context = loader.bannerView.getContext();
            // Night mode comes from the application context's uiMode masked with
            // UI_MODE_NIGHT_MASK; a null context falls back to the day color.
            boolean nightMode = context != null
                    && (context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            loader.bannerView.summaryView.setTextColor(loader.bannerView.getResources().getColor(SdkHelper.colorId(nightMode ? "mimo_adBlack_dark_mode" : "mimo_adBlack")));
            loader.bannerView.summaryView.setText(loader.bannerView.adInfo.getSummary());
            // bannerC and bannerE share mimo_banner_c, so both refresh the download button here;
            // bannerA's default layout matches neither id and skips this.
            boolean isBuC = loader.bannerView.layoutId == SdkHelper.layoutId("mimo_banner_c");
            if (isBuC) {
                loader.bannerView.refreshDownloadButton();
            }

            boolean isBuD = loader.bannerView.layoutId == SdkHelper.layoutId("mimo_banner_d");
            if (isBuD) {
                loader.bannerView.refreshDownloadButton();
                // bannerD also restyles the button one second later on the main handler through
                // DownloadButtonStyler.
                AppContextHolder.mainHandler.postDelayed(new DownloadButtonStyler(loader.bannerView), 1000L);
            }

            // Checked on the template name, not the layout id, because bannerE shares its layout
            // with bannerC; only bannerE hides the border and runs the mimo_scale animation.
            if ("bannerE".equals(loader.bannerView.adInfo.getTemplateType())) {
                loader.bannerView.borderView.setVisibility(View.GONE);
                Animation flipAnimation = AnimationUtils.loadAnimation(loader.bannerView.getContext(), SdkHelper.getResourceId("anim", "mimo_scale"));
                loader.bannerView.downloadButton.startAnimation(flipAnimation);
            }
        } else {
            SdkLog.debug("BannerAdView", "BannerB");
            loader.bannerView.imageView.setImageBitmap(bitmap);
            loader.bannerView.adMarkView.setText(loader.bannerView.adInfo.getAdMark());
        }

        SdkLog.debug("BannerAdView", "notifyCreateViewSuccess");
        // Both branches reach this line, so the banner becomes visible even when no listener is
        // set.
        bannerView.setVisibility(View.VISIBLE);
        BannerView.ViewListener viewListener = bannerView.viewListener;
        if (viewListener != null) {
            BannerUiController controller = (BannerUiController) viewListener;
            SdkLog.debug("BannerUIController", "onViewCreateSuccess");
            DiagnosisTracker.trackInfo(controller.adInfo.getUpId(), controller.adInfo, "LOAD", "load_success", controller.loadStartTime, "");
            // With no container the banner is not attached, but onRenderSuccess is still sent.
            if (controller.container != null) {
                SdkLog.debug("BannerUIController", "addView");
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                if (!controller.playSwitchAnimation) {
                    controller.container.removeAllViews();
                    controller.container.addView(bannerView, params);
                } else {
                    Context controllerContext = controller.context;
                    // Places the new banner one screen width to the right, so it is off screen
                    // when it is added.
                    bannerView.setTranslationX(DisplayUtil.getScreenWidth(controllerContext));
                    controller.container.removeAllViews();
                    controller.container.addView(bannerView, params);
                    SdkLog.debug("BannerUIController", "performSwitchAnimation");
                    // With no current view to slide out, there is no animation and the new banner
                    // is put straight in place.
                    if (controller.currentAdView == null) {
                        SdkLog.error("BannerUIController", "mCurrentAdView == null");
                        bannerView.setTranslationX(0.0F);
                    } else {
                        // Slide the old banner out to the left while the new one slides in from the right
                        int screenWidth = DisplayUtil.getScreenWidth(controllerContext);
                        View currentAdView = controller.currentAdView;
                        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(currentAdView, "translationX",
                                new float[]{currentAdView.getTranslationX(), -screenWidth});
                        // Example with a 1080-pixel-wide screen: the old banner moves from its
                        // current offset to -1080 while the new one moves from 1080 to 0, both in
                        // one AnimatorSet.
                        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(bannerView, "translationX", new float[]{screenWidth, 0.0F});
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(outAnimator, inAnimator);
                        animatorSet.addListener(new BannerViewDestroyListener(controller, bannerView));
                        animatorSet.start();
                    }
                }
                // Both compares use the value read before clamping: -0.5 becomes 0.01, 1.5 becomes
                // 1.0, and 0.0 or 0.7 stay as they are.
                BigDecimal scale = BigDecimal.valueOf(controller.scale);
                BigDecimal minScale = BigDecimal.valueOf(0.0);
                BigDecimal maxScale = BigDecimal.valueOf(1.0);
                if (scale.compareTo(minScale) < 0) {
                    controller.scale = 0.01F;
                }
                if (scale.compareTo(maxScale) > 0) {
                    controller.scale = 1.0F;
                }
                // The scale goes on bannerRoot rather than on the BannerView itself; when
                // bannerRoot is null, no scale is applied.
                if (bannerView.getBannerRoot() != null) {
                    bannerView.getBannerRoot().setScaleX(controller.scale);
                    bannerView.getBannerRoot().setScaleY(controller.scale);
                }
                ViewGroup container = controller.container;
                int childCount = container.getChildCount();
                // The first ExposureTrackingView child is found and removed. Then a new tracking
                // view is built over the container, a new ExposureTracker is created and the
                // controller becomes the shown listener, so each render leaves one fresh tracking
                // view.
                for (int i = 0; i < childCount; i++) {
                    View child = container.getChildAt(i);
                    if (child instanceof ExposureTrackingView) {
                        trackingView = (ExposureTrackingView) child;
                        break;
                    }
                }
                controller.exposureView = trackingView;
                if (trackingView != null) {
                    controller.container.removeView(trackingView);
                }
                ExposureTrackingView newTrackingView = controller.exposureView = new ExposureTrackingView(controller.container);
                controller.exposureTracker = new ExposureTracker(controller.mainHandler, controller.container, new BannerViewShowListener(controller));
                newTrackingView.setOnShownListener(controller);
                controller.container.addView(controller.exposureView);
            }
            BannerAd.BannerInteractionListener interactionListener = controller.interactionListener;
            if (interactionListener != null) {
                interactionListener.onRenderSuccess();
            }
        }
    }
}
