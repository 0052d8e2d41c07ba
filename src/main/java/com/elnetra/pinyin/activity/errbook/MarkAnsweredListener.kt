/*
 * On the first click of an item whose st is nonzero, records the item in the activity's inputMap
 * at the holder's current position, sets st to 0, hides textView and redraws the activity's input
 * views.
 */
package com.elnetra.pinyin.activity.errbook

import android.view.View
import android.widget.TextView
import app.bean.ShowBtnState
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarkAnsweredListener(val item: ShowBtnState, val holder: BaseViewHolder, val activity: ErrSztpyExerciseActivity, val textView: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (item.st != 0) {
            val p = holder.layoutPosition
            // A result of -1 means this position has no entry yet, so a position is stored only
            // once.
            if (activity.inputMap.keys.indexOf(p) <= -1) {// 之前没有输入过
                activity.inputMap[p] = item
                item.st = 0
                textView.visibility = View.INVISIBLE
                activity.refreshInputViews()
            }
        }
    }
}
