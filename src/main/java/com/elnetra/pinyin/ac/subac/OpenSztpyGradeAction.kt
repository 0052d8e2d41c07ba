/*
 * When invoked, starts SztpyGradeActivity from the given activity with a plain explicit intent.
 */
package com.elnetra.pinyin.ac.subac

import android.app.Activity
import android.content.Intent
import com.elnetra.pinyin.screens.sztpy.SztpyGradeActivity

class OpenSztpyGradeAction(private val ctx: Activity) : () -> Unit {
    override fun invoke() {
        ctx.startActivity(Intent(ctx, SztpyGradeActivity::class.java))
    }
}
