/*
 * Tears down the splash when its animation ends. It empties the container, hides it with GONE and
 * cancels the controller's countdown timer. Start and repeat events are ignored.
 */
package splash;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {

    public final SplashUiController ui;

    public AnimationEndListener(SplashUiController controller) {
        this.ui = controller;
    }

    @Override
    public final void onAnimationStart(Animation paramAnimation) {
    }

    @Override
    public final void onAnimationEnd(Animation paramAnimation) {
        final SplashUiController ui = this.ui;
        
        ui.container.removeAllViews();
        ui.container.setVisibility(View.GONE);
        ui.timer.cancel();
    }

    @Override
    public final void onAnimationRepeat(Animation paramAnimation) {
    }
}
