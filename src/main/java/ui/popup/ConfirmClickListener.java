/*
 * Click handler for the toast popup's open button that asks the callback to open the deep link. A
 * null callback ignores clicks.
 */
package ui.popup;

import android.view.View;

import app.activate.PopupCallback;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PopupCallback listener;

    public ConfirmClickListener(PopupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.openDeepLink();
        }
    }
}
