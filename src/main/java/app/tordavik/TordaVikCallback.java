package app.tordavik;

/**
 * Only carries the manager to the display task; the listener interface declares no methods.
 */
public final class TordaVikCallback implements TordaVikManager.TordaVikListener {
    public final TordaVikManager manager;

    public TordaVikCallback(TordaVikManager tordaVikManager) {
        this.manager = tordaVikManager;
    }
}
