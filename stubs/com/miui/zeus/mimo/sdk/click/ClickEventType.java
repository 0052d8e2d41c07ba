// Stand-in for the Mimo SDK's click kinds (com.miui.zeus.mimo.sdk.click.ClickEventType): what a
// click on an area of an ad does, from the ad's own list of disabled areas.
package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum ClickEventType {
    CLICK_DISABLE, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD, DEFAULT;

    public static ClickEventType typeOf(ClickAreaType area, BaseAdInfo adInfo) {
        if (adInfo.getDisabledClickAreas() != null && adInfo.getDisabledClickAreas().contains(area.getDescribe())) {
            return CLICK_DISABLE;
        }
        return DEFAULT;
    }
}
