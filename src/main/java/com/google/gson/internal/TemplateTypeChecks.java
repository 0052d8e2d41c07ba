package com.google.gson.internal;

import android.text.TextUtils;

/** Template-type checks of the Mimo SDK parts. */
public final class TemplateTypeChecks {

    /** Whether the ad's template type names a template ("template..."), rendered by the template views. */
    public static boolean isTemplate(String templateType) {
        // Null and empty types are never templates, and the match is case-sensitive, so
        // "Template..." does not count.
        return !TextUtils.isEmpty(templateType) && templateType.startsWith("template");
    }

    /** Whether a reward ad uses the new template page; the same check as isTemplate. */
    public static boolean usesTemplatePage(String templateType) {
        return isTemplate(templateType);
    }
}
