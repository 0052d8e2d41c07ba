/*
 * When invoked from a TabsActivity, switches it to tab 1; from any other activity, finishes that
 * activity and sets AppGlobals.downloading to true.
 */
package com.elnetra.pinyin.ac.subac

import android.app.Activity
import com.elnetra.pinyin.screens.tabs.TabsActivity
import com.elnetra.pinyin.kotlinext.AppGlobals

class ShowTxpyTabAction(private val ctx: Activity) : () -> Unit {
    override fun invoke() {
        when (ctx) {
            is TabsActivity -> {
                ctx.showTab(1)
            }

            else -> {
                ctx.finish()
                AppGlobals.downloading = true
            }
        }
    }
}
