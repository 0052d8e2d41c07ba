/*
 * Click handler for the toast popup's cancel button that closes the popup through the callback's
 * manager. A null callback ignores clicks.
 */
package ui.popup;

import android.view.View;

import app.activate.PopupCallback;

public final class CloseClickListener implements View.OnClickListener {
    public final PopupCallback listener;

    public CloseClickListener(PopupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.manager.dismissPopup();
        }
    }
}
