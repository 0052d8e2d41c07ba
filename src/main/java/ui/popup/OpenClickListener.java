/*
 * Click handler for the dialog popup's open button that asks the callback to open the deep link.
 * It ignores clicks without a callback.
 */
package ui.popup;

import android.view.View;

import app.activate.PopupCallback;

public final class OpenClickListener implements View.OnClickListener {
    public final PopupCallback listener;

    public OpenClickListener(PopupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.openDeepLink();
        }
    }
}
