package template;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.common.TaskRunner;

/**
 * Holds the state of one template ad: the loaded ad, both listeners and the controller that
 * renders it.
 */
public final class TemplateAdImpl {

    /**
     * Stays null until a load succeeds with a non-null first ad.
     */
    public BaseAdInfo adInfo;
    public TemplateAd.TemplateAdInteractionListener interactionListener;
    public TemplateAd.TemplateAdLoadListener loadListener;
    public final TemplateUIController uiController = new TemplateUIController();

    /** Shows the loaded ad in the container, on the main thread; the controller reports to the listener. */
    public void show(ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        interactionListener = listener;
        uiController.container = container;
        uiController.interactionListener = listener;
        uiController.adInfo = adInfo;
        TaskRunner.runOnMainThread(new ShowAdTask(uiController, adInfo));
    }

    /** Takes the ad's view out of its container and lets go of the click handler. */
    public void destroy() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (uiController.container != null && uiController.webLayout != null) {
                    uiController.container.removeView(uiController.webLayout);
                }
                uiController.webLayout = null;
                uiController.actionHandler.destroy();
            }
        });
    }
}
