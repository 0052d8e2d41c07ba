package anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The pulse of an ad's download button: it grows a little and back, once a second, until stopped.
 */
public final class DownloadButtonAnimator {
    public final ObjectAnimator animator;

    public DownloadButtonAnimator() {
        // The animator is created with no target, so setTarget must run before start or nothing
        // scales.
        animator = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.08f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.08f, 1.0f));
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void setTarget(View view) {
        animator.setTarget(view);
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        // cancel leaves the view at whatever scale it had reached, not necessarily 1.0.
        animator.cancel();
    }
}
