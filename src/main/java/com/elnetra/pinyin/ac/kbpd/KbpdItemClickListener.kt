/*
 * Opens KbpdMainActivity for the tapped row. The adapter item at the bound position goes over
 * through the shared AppGlobals.extra field, not the Intent, and that activity casts it to
 * TitleList.
 */
package com.elnetra.pinyin.ac.kbpd

import android.content.Intent
import android.view.View
import com.elnetra.pinyin.kotlinext.AppGlobals

class KbpdItemClickListener(private val activity: KbpdActivity,
                            private val adapter: KbpdActivity.KbpdAdapter,
                            private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, KbpdMainActivity::class.java)
        AppGlobals.extra = adapter.items[position]
        activity.startActivity(intent)
    }
}
