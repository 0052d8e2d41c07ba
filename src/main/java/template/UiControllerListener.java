/*
 * Receives the page's requests through the JS bridge and turns them into controller actions. Click
 * and close are posted to the main thread, because they change views, report events and call the
 * interaction listener. The privacy and permission requests open their page right away, using the
 * URL from the ad info.
 */
package template;

import app.common.TaskRunner;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

public final class UiControllerListener implements TemplateUIController.AdEventListener {
    public final TemplateUIController uiController;

    public UiControllerListener(TemplateUIController templateUIController) {
        this.uiController = templateUIController;
    }

    /** A click on the ad: reported, acted on (landing page, download ...) and passed to the listener. */
    @Override
    public void onClick(String area) {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                uiController.reportEvent(AdEvent.CLICK);
                uiController.actionHandler.handleAdClick(uiController.adInfo);
                if (uiController.interactionListener != null) {
                    uiController.interactionListener.onAdClick();
                }
            }
        });
    }

    @Override
    public void onClose() {
        TaskRunner.runOnMainThread(new CloseAdTask(this));
    }

    @Override
    public void onClickAppPrivacy() {
        // Runs on the caller's thread, and openWebActivity catches and logs any failure.
        TemplateUIController.openWebActivity(uiController, uiController.adInfo.getAppPrivacy());
    }

    @Override
    public void onClickAppPermission() {
        TemplateUIController.openWebActivity(uiController, uiController.adInfo.getAppPermission());
    }
}
