/*
 * Reports that a dialog became visible by calling the popup callback's view method. With a null
 * callback nothing is reported.
 */
package ui.popup;

import android.content.DialogInterface;

import app.activate.PopupCallback;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final PopupCallback listener;

    public ShowListener(PopupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            listener.view();
        }
    }
}
