package com.elnetra.pinyin.activity.errbook

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.screens.CellClickListener

/** One character tile of the pinyin-to-word exercise; a placed tile is no longer enabled. */
class ErrPyscyChoice(val text: String) {
    /**
     * Cleared once the tile is placed in a box. It is set again when the boxes are reset.
     */
    var enabled = true

    /** The same flag under the name the box listener resets. */
    var selectable: Boolean
        get() = enabled
        set(value) { enabled = value }
}

/** The character tiles of ErrPyscyExerciseActivity; tapping one fills the first empty box. */
class ErrPyscyAdapter(
    val activity: ErrPyscyExerciseActivity,
    val items: ArrayList<ErrPyscyChoice>
) : BaseQuickAdapter<ErrPyscyChoice, BaseViewHolder>(R.layout.wordfix_item, items) {
    override fun convert(holder: BaseViewHolder, item: ErrPyscyChoice) {
        // Until itemWidth is positive, tiles keep the size given in the layout.
        if (activity.itemWidth > 0) {
            holder.itemView.layoutParams =
                GridLayoutManager.LayoutParams(activity.itemWidth, activity.itemWidth).apply {
                    val m = dpToPx(12f).toInt()
                    setMargins(m, m, m, m)
                }
        }
        holder.setText(R.id.text, item.text)
        // Only the text is hidden; the tile keeps its grid cell, so the other tiles do not shift.
        holder.setVisible(R.id.text, item.enabled)
        // A new listener is set on every bind so that it refers to the holder now showing this
        // item.
        holder.itemView.setOnClickListener(CellClickListener(holder, activity, this, 2))
    }
}
