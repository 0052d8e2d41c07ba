package com.elnetra.pinyin.activity.errbook

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.bean.SztpyShengDiao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.dpToPx

class ErrSztpySdAdapter(
    val activity: ErrSztpyExerciseActivity,
    list: ArrayList<SztpyShengDiao>
) : BaseQuickAdapter<SztpyShengDiao, BaseViewHolder>(R.layout.item_sztpy_stage, list) {
    /**
     * Binds one of the four tone icons. Opacity is read from toneAlpha on every bind, so a change
     * there shows only after the list is notified.
     */
    override fun convert(holder: BaseViewHolder, item: SztpyShengDiao) {
        if (activity.itemWidth > 0) {
            val params = GridLayoutManager.LayoutParams(
                activity.itemWidth,
                activity.itemWidth
            )
            val margin = dpToPx(12f).toInt()
            params.setMargins(margin, margin, margin, margin)
            holder.itemView.layoutParams = params
        }
        val iv = holder.getView<ImageView>(R.id.img)
        iv.setImageResource(item.resId)
        iv.alpha = activity.toneAlpha
        iv.setOnClickListener {
            // Adapter position 0..3 becomes tone 1..4, matching the order of toneItems, and the
            // input row is rebuilt immediately.
            activity.selectedTone = holder.layoutPosition + 1
            activity.refreshInputViews()
        }
    }
}
