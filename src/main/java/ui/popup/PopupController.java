package ui.popup;

import app.tordavik.PopupCallback;
import app.tordavik.TordaVikInfo;

/**
 * 弹窗控制器
 */
public interface PopupController {

    /**
     * Implementations may return without showing anything when no usable activity exists.
     */
    void show(TordaVikInfo popupInfo, PopupCallback callback);

    void dismiss();

    interface Listener {
    }
}
