package template;

/**
 * Ties events from the web layout back to the controller that owns it.
 */
public final class UiControllerListener implements TemplateUIController.AdEventListener {
    public final TemplateUIController uiController;

    public UiControllerListener(TemplateUIController templateUIController) {
        this.uiController = templateUIController;
    }
}
