package app.common;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Checks on an ad's template type (screenHorizontalC, screenVerticalE ...). */
public final class TemplateTypes {

    /** The full-screen interstitial templates, whose type starts with "screen". */
    public static boolean isScreenTemplate(BaseAdInfo adInfo) {
        // Null info or an empty type is never a screen template.
        return adInfo != null && !TextUtils.isEmpty(adInfo.getTemplateType())
                && adInfo.getTemplateType().startsWith("screen");
    }

    /** The C and D screen templates, which end on an end page with the video's last frame. */
    public static boolean isCdTemplate(BaseAdInfo adInfo) {
        if (!isScreenTemplate(adInfo)) {
            return false;
        }
        String type = adInfo.getTemplateType();
        // Only the last letter decides: screenHorizontalC and screenVerticalD both match.
        return type.endsWith("C") || type.endsWith("D");
    }
}
