/*
 * Closes a shown template ad on the main thread, where UiControllerListener.onClose posts it. It
 * removes the web layout from the container and clears the controller's reference, then reports
 * the close event and tells the interaction listener the ad was dismissed.
 */
package template;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

public final class CloseAdTask implements Runnable {

    public final UiControllerListener listener;

    public CloseAdTask(UiControllerListener uiControllerListener) {
        this.listener = uiControllerListener;
    }

    @Override
    public final void run() {
        UiControllerListener uiControllerListener = this.listener;
        uiControllerListener.uiController.container.removeView(uiControllerListener.uiController.webLayout);
        uiControllerListener.uiController.webLayout = null;
        uiControllerListener.uiController.reportEvent(AdEvent.CLOSE);
        if (uiControllerListener.uiController.interactionListener != null) {
            uiControllerListener.uiController.interactionListener.onAdDismissed();
        }
    }
}
