package exposure;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view put into an ad's container: once the container is in a window, it tells its
 * listener, which starts the exposure check of the container.
 */
public final class ExposureTrackingView extends View {

    public interface OnShownListener {
        void onShown();
    }

    public OnShownListener onShownListener;

    public ExposureTrackingView(ViewGroup container) {
        super(container.getContext());
    }

    public void setOnShownListener(OnShownListener listener) {
        this.onShownListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach, so a view that is detached and attached again reports shown
        // again. A listener set after attach misses the first one.
        if (onShownListener != null) {
            onShownListener.onShown();
        }
    }
}
