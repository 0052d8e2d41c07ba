/*
 * Forwards a dialog's dismissal to the popup callback's close method, whatever closed the dialog.
 * With a null callback the dismissal is not reported.
 */
package ui.popup;

import android.content.DialogInterface;

import app.activate.PopupCallback;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PopupCallback listener;

    public DismissListener(PopupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.close();
        }
    }
}
