package ui.popup;

import app.tordavik.PopupCallback;
import tordavik.PopupInfo;

/**
 * 弹窗控制器
 */
public interface PopupController {

    /**
     * Implementations may return without showing anything when no usable activity exists.
     */
    void show(PopupInfo popupInfo, PopupCallback callback);

    void dismiss();

    interface Listener {
    }
}
