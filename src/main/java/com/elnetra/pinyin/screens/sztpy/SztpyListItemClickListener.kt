/*
 * Handles a tap on a row of the unit list. A unit whose state is 0 gets a toast and does not open.
 * Any other unit opens SztpyGridActivity with the row index and the hosting activity's grade and
 * diff.
 */
package com.elnetra.pinyin.screens.sztpy

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.kotlinext.showToast

class SztpyListItemClickListener(
    val holder: BaseViewHolder,
    val activity: SztpyListActivity,
    val adapter: BaseQuickAdapter<*, *>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The adapter position indexes activity.units directly, so the rows must follow the order
        // of units; tapping the third row reads units[2].
        val i = holder.layoutPosition
        if (activity.units[i].state == 0) {
            showToast(adapter.context as Activity, "请先完成前面单元")
        } else {
            val intent = Intent(activity, SztpyGridActivity::class.java).apply {
                putExtra("listIndex", i)
                putExtra("grade", activity.grade)
                putExtra("diff", activity.diff)
            }
            activity.startActivity(intent)
        }
    }
}
