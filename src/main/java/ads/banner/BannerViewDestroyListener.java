package ads.banner;

import android.animation.Animator;
import android.view.View;
import android.widget.ViewFlipper;

import ads.banner.view.BannerView;
import app.common.SdkLog;

/**
 * Installs the new banner view on the controller once the transition animation finishes or is
 * cancelled.
 */
public final class BannerViewDestroyListener implements Animator.AnimatorListener {

    public final BannerUiController controller;
    public final BannerView bannerView;

    public BannerViewDestroyListener(BannerUiController controller, BannerView bannerView) {
        this.controller = controller;
        this.bannerView = bannerView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BannerUiController c = controller;

        // Tear down the view being replaced
        BannerView oldBannerView = c.bannerView;
        // Null when no view was shown before; then there is nothing to stop.
        if (oldBannerView != null) {
            SdkLog.debug("BannerAdView", "destroy");
            ViewFlipper viewFlipper = oldBannerView.flipper;
            if (viewFlipper != null) {
                viewFlipper.stopFlipping();
            }
            View animatedView = oldBannerView.downloadButton;
            if (animatedView != null) {
                animatedView.clearAnimation();
            }
        }

        // Assigned only after teardown, because the old view is read from this same field.
        c.bannerView = bannerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation is also ended, and onAnimationEnd stops the old view and installs
        // the new one; swapping here would make it stop the new view instead.
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
