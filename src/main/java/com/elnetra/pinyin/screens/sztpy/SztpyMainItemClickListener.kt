/*
 * Handles a tap on a letter button. The tap only counts if the button's st is nonzero and its
 * position is not yet a key of zmMap. The item is then stored under that position, hidden, and the
 * input is refreshed.
 */
package com.elnetra.pinyin.screens.sztpy

import android.view.View
import android.widget.TextView
import app.bean.ShowBtnState
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SztpyMainItemClickListener(
    val item: ShowBtnState,
    val holder: BaseViewHolder,
    val activity: SztpyMainActivity,
    val textView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.st != 0) {
            val i = holder.layoutPosition

            if (activity.zmMap.keys.indexOf(i).let { it > -1 }) {
                // 不允许重复
            } else {
                activity.zmMap[i] = item
                // With st at 0, the first check makes any later tap on this same button do
                // nothing.
                item.st = 0
                textView.visibility = View.INVISIBLE
                activity.refreshInput()
            }
        }
    }
}
