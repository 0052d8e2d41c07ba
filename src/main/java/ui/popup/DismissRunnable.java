/*
 * Task that dismisses a dialog popup when run, used to close it after its exposure time.
 */
package ui.popup;

public final class DismissRunnable implements Runnable {
    public final PopupDialogController popup;

    public DismissRunnable(PopupDialogController popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
