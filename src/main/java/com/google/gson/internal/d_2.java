package com.google.gson.internal;

import android.text.TextUtils;

/** Template-type checks of the Mimo SDK parts. */
public final class d_2 {

    /** Whether the ad's template type names a template ("template..."), rendered by the template views. */
    public static boolean m(String templateType) {
        return !TextUtils.isEmpty(templateType) && templateType.startsWith("template");
    }

    /** Whether a reward ad uses the new template page; the same check as m. */
    public static boolean q(String templateType) {
        return m(templateType);
    }
}
