// Stand-in for the Mimo SDK's interstitial template types (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType):
// the ad's templateType string mapped to a template; the GH templates show the app icon.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT("template", false), TEMPLATE_GH("template_gh", true),
    TEMPLATE_DEFAULT_GH("template_default_gh", true);

    public final String type;
    private final boolean needIcon;

    InterstitialTemplateType(String type, boolean needIcon) {
        this.type = type;
        this.needIcon = needIcon;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        for (InterstitialTemplateType t : values()) {
            if (adInfo != null && t.type.equals(adInfo.getTemplateType())) return t;
        }
        return TEMPLATE_DEFAULT;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needIcon;
    }
}
