package com.google.android.material.search

import android.content.Intent
import android.view.View
import com.elnetra.pinyin.activity.errbook.ErrBookActivity
import com.elnetra.pinyin.screens.tabs.Tab4Fragment

/**
 * Click listener of the "me" tab's sztpy error-book entry (kind 7): opens that error book.
 */
class SztpyErrBookClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    /**
     * kind is not read. target must be a Tab4Fragment attached to a context, because
     * requireContext throws otherwise.
     */
    override fun onClick(v: View) {
        (target as Tab4Fragment).run {
            startActivity(Intent(requireContext(), ErrBookActivity::class.java).apply {
                putExtra("type", "sztpy")
            })
        }
    }
}
