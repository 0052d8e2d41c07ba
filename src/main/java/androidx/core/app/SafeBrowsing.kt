package androidx.core.app

import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.RequiresApi

/**
 * WebView settings helper of the app's web pages.
 */
object SafeBrowsing {
    /** The app's own pages load without the Safe Browsing check (API 26+). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun disable(settings: WebSettings) {
        // This affects every page that the WebView loads with these settings.
        settings.safeBrowsingEnabled = false
    }
}
