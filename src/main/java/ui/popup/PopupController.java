/*
 * Contract for popups that show activate-popup info with a callback and can be dismissed.
 */
package ui.popup;

import app.activate.PopupCallback;
import app.activate.ActivatePopupInfo;

/**
 * 弹窗控制器
 */
public interface PopupController {

    void show(ActivatePopupInfo popupInfo, PopupCallback callback);

    void dismiss();

    interface Listener {
    }
}
