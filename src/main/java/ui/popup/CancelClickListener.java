/*
 * Click handler for the dialog popup's cancel button that asks the callback's manager to dismiss
 * the popup. It does nothing without a callback.
 */
package ui.popup;

import android.view.View;

import app.activate.PopupCallback;

public final class CancelClickListener implements View.OnClickListener {
    public final PopupCallback listener;

    public CancelClickListener(PopupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.manager.dismissPopup();
        }
    }
}
