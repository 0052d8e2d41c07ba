/*
 * Reports the popup view's window lifecycle to a popup callback: attaching calls its view method
 * and detaching calls close. A null callback turns both events into no-ops.
 */
package ui.popup;

import android.view.View;

import app.activate.PopupCallback;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final PopupCallback listener;

    public AttachStateListener(PopupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (listener != null) {
            listener.view();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (listener != null) {
            listener.close();
        }
    }
}
