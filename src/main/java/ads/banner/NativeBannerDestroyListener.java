package ads.banner;

import android.animation.Animator;
import android.view.View;
import android.widget.ViewFlipper;

import ads.banner.view.BannerAdView;
import app.common.SdkLog;
import anim.DownloadButtonAnimator;

/**
 * Swaps in the new native banner when the animation ends, first releasing the old view's
 * resources.
 */
public final class NativeBannerDestroyListener implements Animator.AnimatorListener {

    public final NativeBannerUiController controller;
    public final BannerAdView bannerView;

    public NativeBannerDestroyListener(NativeBannerUiController controller, BannerAdView bannerView) {
        this.controller = controller;
        this.bannerView = bannerView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NativeBannerUiController c = controller;

        // Tear down the view being replaced
        BannerAdView oldBannerView = c.bannerView;
        if (oldBannerView != null) {
            SdkLog.debug("BannerAdView", "destroy");
            ViewFlipper viewFlipper = oldBannerView.flipper;
            if (viewFlipper != null) {
                viewFlipper.stopFlipping();
            }
            View animatedView = oldBannerView.downloadView;
            if (animatedView != null) {
                animatedView.clearAnimation();
            }
            // The button animator is cleared after it stops so the same view is never released twice.
            DownloadButtonAnimator buttonAnimator = oldBannerView.flipAnimator;
            if (buttonAnimator != null) {
                buttonAnimator.stop();
                oldBannerView.flipAnimator = null;
            }
        }

        // Must come last: the old view is read from this field above.
        c.bannerView = bannerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation is also ended, and onAnimationEnd releases the old view and
        // installs the new one; swapping here would make it release the new view instead.
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
