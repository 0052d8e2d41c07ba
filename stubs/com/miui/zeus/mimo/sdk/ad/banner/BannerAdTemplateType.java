// Stand-in for the Mimo SDK's banner templates (com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType): the newer
// banner looks, by the ad's template type, with their layouts and five-elements colours. Older templates give null.
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum BannerAdTemplateType {
    /** A single picture. */
    TEMPLATE_1("bannerTemplate1", R.layout.mimo_banner_template_1),
    /** Flipping pictures and a pulsing button. */
    TEMPLATE_2("bannerTemplate2", R.layout.mimo_banner_template_2);

    private final String name;
    private final int layoutId;

    BannerAdTemplateType(String name, int layoutId) {
        this.name = name;
        this.layoutId = layoutId;
    }

    public static BannerAdTemplateType typeOf(BaseAdInfo info) {
        for (BannerAdTemplateType type : values()) {
            if (info != null && type.name.equals(info.getTemplateType())) {
                return type;
            }
        }
        return null;
    }

    /** The layout; both have the five-elements bar, shown by the view when the ad uses app elements. */
    public int getLayoutId(boolean useAppElements) {
        return layoutId;
    }

    public int getFiveElementsTextColor() {
        return this == TEMPLATE_1 ? Color.DKGRAY : Color.WHITE;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return this == TEMPLATE_2;
    }
}
