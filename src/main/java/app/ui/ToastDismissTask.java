/*
 * Wraps a ToastBar in a Runnable whose run calls dismiss, so a dismissal can be scheduled anywhere
 * a Runnable is accepted.
 */
package app.ui;

public final class ToastDismissTask implements Runnable {
    public final ToastBar toastBar;

    @Override
    public final void run() {
        toastBar.dismiss();
    }

    public ToastDismissTask(ToastBar toastBar) {
        super();
        this.toastBar = toastBar;
    }
}
