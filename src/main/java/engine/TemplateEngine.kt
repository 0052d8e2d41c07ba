package engine

import android.content.Context
import com.bumptech.glide.manager.SdkHelper

/**
 * The template engine: holds the app context once initialised, and registers the built-in
 * template functions ("i18n") in the function registry.
 */
class TemplateEngine private constructor() {
    @Volatile
    var context: Context? = null

    fun init(context: Context) {
        // Keeps the application context rather than the caller's; falls back to the given context
        // when that is null.
        this.context = context.applicationContext ?: context
        // Calling init again only replaces the same "i18n" entry.
        SdkHelper.functions["i18n"] = com.google.gson.internal.TemplateFunctions
    }

    companion object {
        private val instance = TemplateEngine()

        @JvmStatic
        fun getInstance(): TemplateEngine = instance
    }
}
