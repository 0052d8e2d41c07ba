// Stand-in for the Mimo SDK's activate popup styles (com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType):
// style A is the dialog, style B the toast bar; the ad's popStyle "2" asks for B, anything else A.
package com.miui.zeus.mimo.sdk.activate;

import ui.popup.PopupController;
import ui.popup.PopupDialogController;
import ui.popup.ToastPopupController;

public enum ActivatePopupStyleType {
    POPUP_A, POPUP_B;

    public static ActivatePopupStyleType typeOf(String popStyle) {
        return "2".equals(popStyle) ? POPUP_B : POPUP_A;
    }

    public PopupController create() {
        return this == POPUP_B ? new ToastPopupController() : new PopupDialogController();
    }
}
