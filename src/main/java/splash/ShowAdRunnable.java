/*
 * Builds and shows the splash ad in the UI controller's container. It inflates the template
 * layout, fills the image and text views from adInfo, and wires the click, skip and five-element
 * listeners. It then starts a one-second countdown ticker and a 5-second auto-dismiss, fades the
 * container in, and reports the view. The code reads and writes shared state on
 * SplashUiController: adView, buttonAnimator, countDown and timer. Any exception while building is
 * logged and reported as a show failure with ERROR_3001, plus onAdRenderFailed.
 */
package splash;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;

import app.common.AppContextHolder;
import app.common.SdkLog;
import app.common.ViewUtils;

import analytics.diagnosis.DiagnosisTracker;

import anim.DownloadButtonAnimator;

public final class ShowAdRunnable implements Runnable {
    public final SplashUiController ui;

    public final String imagePath;

    public ShowAdRunnable(SplashUiController controller, String imagePath) {
        this.ui = controller;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        final SplashUiController ui = this.ui;
        final String imagePath = this.imagePath;
        try {
            // Inflates the layout of the template chosen in SplashAdController.showAd. The cast
            // expects that layout's root to be an EventRecordRelativeLayout; if it is not, the
            // exception lands in the catch below.
            final EventRecordRelativeLayout contentView =
                    (EventRecordRelativeLayout) ViewUtils.inflateClickable(
                            ui.container.getContext(),
                            ui.templateType.getLayoutId(),
                            null,
                            null);
            
            ui.adView = contentView;
            ui.container.addView(contentView);
            
            

            // Each lookup passes a ClickAreaType for its view, and SplashClickListener reads a
            // ClickAreaType back from the clicked view. A template may lack any of these views, so
            // every use below is null-checked.
            final ImageView imageView = (ImageView) ViewUtils.findClickableViewIn(
                    contentView, com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_background"), ClickAreaType.TYPE_PICTURE);
            final TextView adMarkView = (TextView) ViewUtils.findClickableViewIn(
                    contentView, com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_dsp"), ClickAreaType.TYPE_ADMARK);
            final TextView titleView = (TextView) ViewUtils.findClickableViewIn(
                    contentView, com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_brand"), ClickAreaType.TYPE_BRAND);
            final TextView descView = (TextView) ViewUtils.findClickableViewIn(
                    contentView, com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_summary"), ClickAreaType.TYPE_SUMMARY);
            final ViewGroup bannerLayout = (ViewGroup) ViewUtils.findClickableViewIn(
                    contentView, com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_banner_layout"), ClickAreaType.TYPE_OTHER);
            final TextView buttonView = (TextView) ViewUtils.findClickableViewIn(
                    contentView, com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_download_btn"), ClickAreaType.TYPE_BUTTON);
            // Found with plain findViewById, so no ClickAreaType is passed for this view.
            final MimoTemplateFiveElementsView fiveElementsView = (MimoTemplateFiveElementsView) contentView.findViewById(com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_five_elements"));
            final SplashSkipCountDownView countDownView = (SplashSkipCountDownView) ViewUtils.findClickableViewIn(
                    contentView, com.bumptech.glide.manager.SdkHelper.viewId("mimo_splash_skip_count_down"), ClickAreaType.TYPE_COUNTDOWN);

            // Loads the local file path that showAd passed in, not the remote asset URL.
            if (imageView != null) {
                // imagePath is the local file path passed in from showAd, not the remote
                // asset URL.
                Glide.with(ui.container.getContext()).load(imagePath).into(imageView);
            }
            if (adMarkView != null) {
                adMarkView.setText(ui.adInfo.getAdMarkSpannable());
            }
            if (titleView != null) {
                titleView.setText(ui.adInfo.getTemplateAppName());
            }
            if (descView != null) {
                descView.setText(ui.adInfo.getSummary());
            }
            
            if (buttonView != null) {
                buttonView.setText(ui.adInfo.getButtonName());
                // An animator still running from an earlier show is stopped first. The same
                // animator instance is then retargeted to the new button instead of being
                // recreated.
                if (ui.buttonAnimator != null && ui.buttonAnimator.animator.isRunning()) {
                    ui.buttonAnimator.stop();
                }
                if (ui.buttonAnimator ==  null) {
                    ui.buttonAnimator =new DownloadButtonAnimator();
                }
                ui.buttonAnimator.setTarget(buttonView);
                ui.buttonAnimator.start();
            }

            if (countDownView != null) {
                // Shows the starting value at once, because the ticker below first runs only after
                // a 1000 ms delay.
                countDownView.setCountDown(String.valueOf(ui.countDown));
            }
            if (fiveElementsView != null) {
                // The colour is white with alpha 0x4D, which is 77 of 255 or about 30% opacity.
                fiveElementsView.setTextColor(Color.parseColor("#4DFFFFFF"));
                fiveElementsView.a(null, ui.adInfo.getAppDeveloper(), ui.adInfo.getAppVersion(), ui.adInfo.getAppPrivacy(), ui.adInfo.getAppPermission(), true, true);
                // The five-element row is shown only when the ad says to use app elements;
                // otherwise it is GONE.
                fiveElementsView.setVisibility(ui.adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                // Both callbacks forward the click type to handleFiveElementClick with the same
                // controller.
                fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g_2() {
                    @Override
                    public final void a(View view, String clickType) {
                        SplashUiController.handleFiveElementClick(ui, clickType);
                    }

                    @Override
                    public final void b(View view, String clickType) {
                        SplashUiController.handleFiveElementClick(ui, clickType);
                    }
                });
            }

            // One listener instance serves every content area. The skip view gets its own close
            // listener instead.
            final SplashClickListener splashClickListener = new SplashClickListener(ui);

            if (imageView != null) {
                imageView.setOnClickListener(splashClickListener);
            }
            if (adMarkView != null) {
                adMarkView.setOnClickListener(splashClickListener);
            }
            if (titleView != null) {
                titleView.setOnClickListener(splashClickListener);
            }
            if (descView != null) {
                descView.setOnClickListener(splashClickListener);
            }
            if (bannerLayout != null) {
                bannerLayout.setOnClickListener(splashClickListener);
            }
            if (buttonView != null) {
                buttonView.setOnClickListener(splashClickListener);
            }

            // Skip tracks CLOSE and dismisses. It does not go through SplashClickListener, so no
            // CLICK is tracked and onAdClick is not called.
            View.OnClickListener closeListener = new View.OnClickListener() {
                @Override
                public final void onClick(View paramAnonymousView) {
                    SplashUiController.trackAdEvent(ui, AdEvent.CLOSE);
                    ui.dismiss();
                }
            };
            if (countDownView != null) {
                countDownView.setOnClickListener(closeListener);
            }

            // Runs every 1000 ms after a 1000 ms delay. Traced with countDown 5: the label shows 5
            // at start, and the first tick shows 5 again and leaves 4. The tick that sees 0 shows
            // 0 and leaves -1. The next tick clamps -1 back to 0, shows 0 and decrements again, so
            // the label stays at 0.
            ui.timer.schedule(1000L,1000L, new Runnable() {
                @Override
                public final void run() {
                    if (ui.countDown <= 0) {
                        ui.countDown = 0;
                    }
                    if (countDownView != null) {
                        countDownView.setCountDown(String.valueOf(ui.countDown));
                    }
                    ui.countDown--;
                }
            });
            
            SdkLog.debug("SplashAdUIController", "showSplash");
            // Posts dismissRunnable on the main handler to fire 5000 ms later, independent of the
            // countdown value.
            AppContextHolder.mainHandler.postDelayed(ui.dismissRunnable, 5000L);
            ui.container.setVisibility(View.VISIBLE);
            // After the container is made visible, it fades from fully transparent to opaque over
            // 250 ms.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(250L);
            ui.container.startAnimation(animation);

            // VIEW is tracked and onAdShow called only after every step above has succeeded; an
            // exception earlier skips them.
            SplashUiController.trackAdEvent(ui, AdEvent.VIEW);
            SdkLog.debug("SplashAdUIController", "notifyCreateViewSuccess");
            DiagnosisTracker.trackInfo(ui.adInfo.getUpId(), ui.adInfo, "LOAD", "load_success", ui.startTime, "");
            final SplashAd.SplashAdListener showListener = ui.adListener;
            if (showListener != null) {
                showListener.onAdShow();
            }
        } catch (Exception e) {
            // A failure is reported twice: notifyShowFailed with ERROR_3001, and onAdRenderFailed
            // too when a listener is set.
            SdkLog.errorWithThrowable("SplashAdUIController", "showAd Exception:", e);
            ui.notifyShowFailed(MimoAdError.ERROR_3001);
            final SplashAd.SplashAdListener listener = ui.adListener;
            if (listener == null) {
                return;
            }
            listener.onAdRenderFailed();
        }
    }
}
