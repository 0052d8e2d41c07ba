// Stand-in for the Mimo SDK's reward template types (com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType):
// the ad's templateType string mapped to a template; every template shows the app icon.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_DEFAULT("template"), TEMPLATE_6("template_6"), TEMPLATE_6_HORIZONTAL("template_6_horizontal");

    public final String type;

    RewardTemplateType(String type) {
        this.type = type;
    }

    public static RewardTemplateType typeOf(BaseAdInfo adInfo) {
        for (RewardTemplateType t : values()) {
            if (adInfo != null && t.type.equals(adInfo.getTemplateType())) return t;
        }
        return TEMPLATE_DEFAULT;
    }

    public boolean isNeedDownloadAppIconResource() {
        return true;
    }
}
