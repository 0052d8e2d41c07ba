package androidx.core.app

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Window helper of the splash screen.
 */
object WindowCutout {
    /** Lets the window draw into the display cutout along the short edges (API 28+). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun allowShortEdges(params: WindowManager.LayoutParams) {
        // This takes effect only once these params reach the window, through addView,
        // updateViewLayout or Window.setAttributes.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
