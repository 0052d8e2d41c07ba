/*
 * Holds the ActivatePopupManager it was made with, as the listener type that manager's popup
 * interface expects.
 */
package app.activate;

public final class ActivatePopupCallback implements ActivatePopupManager.ActivatePopupListener {
    public final ActivatePopupManager manager;

    public ActivatePopupCallback(ActivatePopupManager activatePopupManager) {
        this.manager = activatePopupManager;
    }
}
