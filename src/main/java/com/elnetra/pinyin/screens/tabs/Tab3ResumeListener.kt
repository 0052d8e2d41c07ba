package com.elnetra.pinyin.screens.tabs

import android.view.View

/**
 * A tap that brings the growth tab up to date: it runs the same refresh as the tab's onResume.
 */
object Tab3ResumeListener {
    fun handleClick(fragment: Tab3Fragment, v: View?) {
        // Calls onResume directly, outside the lifecycle. v is not used.
        fragment.onResume()
    }
}
