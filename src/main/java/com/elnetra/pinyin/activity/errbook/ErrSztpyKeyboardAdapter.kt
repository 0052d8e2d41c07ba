/*
 * Binds each letter key of the error-book tone exercise keyboard as a square cell. A tap on a key
 * goes to MarkAnsweredListener, which receives the item, holder, activity and letter view.
 */
package com.elnetra.pinyin.activity.errbook

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.bean.ShowBtnState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.dpToPx

class ErrSztpyKeyboardAdapter(
    val activity: ErrSztpyExerciseActivity,
    list: ArrayList<ShowBtnState>
) : BaseQuickAdapter<ShowBtnState, BaseViewHolder>(R.layout.item_sztpy_keyboard, list) {
    override fun convert(holder: BaseViewHolder, item: ShowBtnState) {
        // When itemWidth is 0 or less, the cell keeps its params from the layout.
        if (activity.itemWidth > 0) {
            val params = GridLayoutManager.LayoutParams(
                activity.itemWidth,
                activity.itemWidth
            )
            // The 12dp margin goes on all four sides, so neighbouring cells sit 24dp apart.
            val margin = dpToPx(12f).toInt()
            params.setMargins(margin, margin, margin, margin)
            holder.itemView.layoutParams = params
        }
        holder.setText(R.id.tv, item.zm)
        val tv = holder.getView<TextView>(R.id.tv)
        // Only st 1 shows the letter. Any other state hides it with INVISIBLE, so the cell keeps
        // its space and the grid does not shift.
        tv.visibility = when (item.st) {
            1 -> View.VISIBLE
            else -> View.INVISIBLE
        }
        // The listener is attached whatever the visibility, so hidden keys still take taps.
        holder.itemView.setOnClickListener(
            MarkAnsweredListener(item, holder, activity, tv)
        )
    }
}
