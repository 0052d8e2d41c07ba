/*
 * When invoked, starts PyszListActivity from the given activity with an explicit intent.
 */
package com.elnetra.pinyin.ac.subac

import android.app.Activity
import android.content.Intent
import com.elnetra.pinyin.ac.pysz.PyszListActivity

class OpenPyszListAction(private val ctx: Activity) : () -> Unit {
    override fun invoke() {
        ctx.startActivity(Intent(ctx, PyszListActivity::class.java))
    }
}
