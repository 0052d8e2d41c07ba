/*
 * When invoked, starts PyscyListActivity from the given activity with a plain explicit intent.
 */
package com.elnetra.pinyin.ac.subac

import android.app.Activity
import android.content.Intent
import com.elnetra.pinyin.ac.pyscy.PyscyListActivity

class OpenPyscyListAction(private val ctx: Activity) : () -> Unit {
    override fun invoke() {
        ctx.startActivity(Intent(ctx, PyscyListActivity::class.java))
    }
}
