/*
 * Finishes a banner on the main thread once bindAd has queued it: it loads the image into the
 * single picture, or for TEMPLATE_2 into a two-page flipper with an animated download button, then
 * makes the banner visible. If a controller is set, it logs load success, swaps the banner into
 * the controller's container with an optional slide, hides it in landscape until a posted layout
 * task runs, clamps and applies the scale, replaces the exposure tracking view, and finally
 * reports onRenderSuccess.
 */
package ads.banner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.SdkHelper;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;

import ads.banner.NativeBannerDestroyListener;
import ads.banner.NativeBannerLayoutTask;
import ads.banner.NativeBannerShowListener;
import ads.banner.NativeBannerUiController;
import analytics.diagnosis.DiagnosisTracker;
import anim.DownloadButtonAnimator;
import app.common.RoundOutlineProvider;
import app.common.SdkLog;
import util.DisplayUtil;
import app.ads.ExposureTracker;
import exposure.ExposureTrackingView;

import java.math.BigDecimal;

public final class ViewSetupTask implements Runnable {

    public final ImageLoadTask imageLoadTask;

    public ViewSetupTask(ImageLoadTask imageLoadTask) {
        this.imageLoadTask = imageLoadTask;
    }

    @Override
    public final void run() {
        BannerAdView banner = imageLoadTask.bannerView;
        String url = imageLoadTask.imageUrl;


        // Every template other than TEMPLATE_2 shows one picture; pictureView gets the shared
        // click listener here, after the image request is made.
        if (banner.templateType != BannerAdTemplateType.TEMPLATE_2) {
            Glide.with(banner.getContext()).load(url).into(banner.pictureView);
            banner.pictureView.setOnClickListener(BannerAdView.bannerClickListenerOf(banner));
        } else {
            banner.flipper.setOnClickListener(BannerAdView.bannerClickListenerOf(banner));
            banner.flipper.removeAllViews();

            // Two pages of the same image, each with the default icon as its placeholder and error
            // image, so the flipper always has two pages to alternate between.
            for (int i = 0; i < 2; i++) {
                ImageView imageView = new ImageView(banner.getContext());
                Glide.with(banner.getContext()).load(url).centerCrop().error(SdkHelper.drawableId("mimo_icon_default")).placeholder(SdkHelper.drawableId("mimo_icon_default")).into(imageView);
                // Each page fills the flipper.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                banner.flipper.addView(imageView, params);
            }

            // The corners are rounded by a 2.18 dp outline, with clipping on so the images follow
            // it; pages change every 3000 ms.
            banner.flipper.setOutlineProvider(new RoundOutlineProvider(DisplayUtil.dpToPx(banner.getContext(), 2.18f)));
            banner.flipper.setClipToOutline(true);
            banner.flipper.setFlipInterval(3000);
            banner.flipper.startFlipping();
            if (banner.downloadView != null) {
                // A running animator from an earlier render is stopped before it is retargeted,
                // and one animator is kept per banner rather than created anew each time.
                if (banner.flipAnimator != null && banner.flipAnimator.animator.isRunning()) {
                    banner.flipAnimator.stop();
                }

                if (banner.flipAnimator == null) {
                    banner.flipAnimator = new DownloadButtonAnimator();
                }

                banner.flipAnimator.setTarget(banner.downloadView);
                banner.flipAnimator.start();
            }
        }

        {
            SdkLog.debug("BannerAdView", "notifyCreateViewSuccess");
            // Set before the controller checks, so the banner becomes visible even when no
            // controller is set.
            banner.setVisibility(View.VISIBLE);
            if (banner.viewListener != null) {
                NativeBannerUiController controller = (NativeBannerUiController) banner.viewListener;
                {
                    SdkLog.debug("BannerUIController", "onViewCreateSuccess");
                    // Logs load_success with the time at which the controller started loading.
                    DiagnosisTracker.trackInfo(controller.adInfo.getUpId(), controller.adInfo, "LOAD", "load_success", controller.loadStartTime, "");
                    if (controller.container != null) {
                        SdkLog.debug("BannerUIController", "addView");
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER_HORIZONTAL;

                        // With the switch animation, the new banner starts one screen width to the
                        // right before it is added, so it is not seen in place before the slide.
                        if (controller.playSwitchAnimation) {
                            Context context = controller.appContext;
                            banner.setTranslationX(DisplayUtil.getScreenWidth(context));
                            controller.container.removeAllViews();
                            controller.container.addView(banner, params);
                            SdkLog.debug("BannerUIController", "performSwitchAnimation");
                            // If there is no current view to slide out, no animation starts and
                            // the new banner is put straight in place.
                            if (controller.currentAdView == null) {
                                SdkLog.error("BannerUIController", "mCurrentAdView == null");
                                banner.setTranslationX(0.0f);
                            } else {
                                // Example: on a 1080 px wide screen, the old view moves from its
                                // current X to -1080 while the new one moves from 1080 to 0, both
                                // at once; the listener is given the controller and the new
                                // banner.
                                int nextOffset = DisplayUtil.getScreenWidth(context);
                                View currentAdView = controller.currentAdView;
                                ObjectAnimator switchAnimator = ObjectAnimator.ofFloat(currentAdView, "translationX", new float[]{currentAdView.getTranslationX(), -nextOffset});
                                ObjectAnimator showAnimator = ObjectAnimator.ofFloat(banner, "translationX", new float[]{nextOffset, 0.0f});
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(switchAnimator, showAnimator);
                                animatorSet.addListener(new NativeBannerDestroyListener(controller, banner));
                                animatorSet.start();
                            }
                        } else {
                            controller.container.removeAllViews();
                            controller.container.addView(banner, params);
                        }

                        // The landscape handling applies only to templates other than TEMPLATE_1.
                        if (BannerAdTemplateType.typeOf(controller.adInfo) != BannerAdTemplateType.TEMPLATE_1) {
                            Configuration configuration = controller.activityContext.getResources().getConfiguration();
                            // In landscape the banner stays invisible until the posted task runs
                            // after layout.
                            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                banner.setVisibility(View.INVISIBLE);
                                banner.post(new NativeBannerLayoutTask(controller, banner));
                            }
                        }

                        // Clamps the scale: a value below 0 becomes 0.01 and one above 1 becomes
                        // 1, so -0.5 gives 0.01, 1.5 gives 1.0, and 0 or 0.7 are kept. Both checks
                        // compare the value read before either change.
                        BigDecimal value = BigDecimal.valueOf(controller.scale);
                        BigDecimal zero = BigDecimal.valueOf(0.0d);
                        BigDecimal one = BigDecimal.valueOf(1.0d);
                        if (value.compareTo(zero) < 0) {
                            controller.scale = 0.01f;
                        }

                        if (value.compareTo(one) > 0) {
                            controller.scale = 1.0f;
                        }

                        // Scaling is applied to the template's root view, not to the banner frame,
                        // and is skipped if the layout has no root view.
                        if (banner.getBannerRoot() != null) {
                            banner.getBannerRoot().setScaleX(controller.scale);
                            banner.getBannerRoot().setScaleY(controller.scale);
                        }
                        // Only the first tracking view found among the container's children is
                        // removed, and then a fresh one wrapping the container is added as the
                        // last child.
                        ExposureTrackingView trackingView = null;
                        for (int i = 0; i < controller.container.getChildCount(); i++) {
                            View childView = controller.container.getChildAt(i);
                            if (childView instanceof ExposureTrackingView) {
                                trackingView = (ExposureTrackingView) childView;
                                break;
                            }
                        }
                        controller.exposureView = trackingView;
                        if (controller.exposureView != null) {
                            controller.container.removeView(controller.exposureView);
                        }
                        controller.exposureView = new ExposureTrackingView(controller.container);
                        NativeBannerShowListener listener = new NativeBannerShowListener(controller);
                        // The tracker watches the container through the controller's main handler
                        // and reports to NativeBannerShowListener, while the tracking view reports
                        // to the controller itself.
                        controller.exposureTracker = new ExposureTracker(controller.mainHandler, controller.container, listener);
                        controller.exposureView.setOnShownListener(controller);
                        controller.container.addView(controller.exposureView);
                    }

                    // Runs even when the controller has no container, after load success has
                    // already been logged.
                    if (controller.interactionListener != null) {
                        controller.interactionListener.onRenderSuccess();
                    }
                }
            }
        }
    }
}
