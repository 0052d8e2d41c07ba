package engine

import android.content.Context
import com.bumptech.glide.manager.g_2

/**
 * The template engine: holds the app context once initialised, and registers the built-in
 * template functions ("i18n") in the function registry.
 */
class TemplateEngine private constructor() {
    @Volatile
    var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        g_2.functions["i18n"] = com.google.gson.internal.c_2
    }

    companion object {
        private val instance = TemplateEngine()

        @JvmStatic
        fun getInstance(): TemplateEngine = instance
    }
}
