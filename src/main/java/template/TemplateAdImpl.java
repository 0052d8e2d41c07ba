package template;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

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
}
