/*
 * Binds each GridItem to a square grid cell. The item's state picks which text views are shown:
 * the pinyin and character for done cells, a lock dot for locked ones, and "?" for the current
 * one. Each cell is sized from the activity's itemWidth and gets a click listener that holds the
 * holder, the activity and this adapter.
 */
package com.elnetra.pinyin.ac.pysz

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.activity.errbook.ErrBookOptionClickListener
import com.elnetra.pinyin.kotlinext.dpToPx

// 拼音识字列表网格数据适配器
class PyszGridAdapter(private val activity: PyszGridActivity, data: ArrayList<GridItem>) :
    BaseQuickAdapter<GridItem, BaseViewHolder>(R.layout.item_pysz_grid,data) {
    /**
     * Each known state sets all five visibilities, because a recycled holder keeps whatever the
     * previous item left. A state outside 0 to 2 changes nothing.
     */
    override fun convert(holder: BaseViewHolder, item: GridItem) {
        // state=0:未解锁;state=1:已完成;state=2:当前
        when (item.state) {
            0 -> {
                // 隐藏文本
                holder.setVisible(R.id.text_py,false)
                holder.setVisible(R.id.text_question,false)
                holder.setVisible(R.id.text_select,false)
                holder.setVisible(R.id.text_unlock_dot,true)
                holder.setVisible(R.id.text_current,false)
            }
            1 -> {
                //已完成的显示拼音
                holder.setVisible(R.id.text_py,true)
                holder.setVisible(R.id.text_question,true)
                holder.setVisible(R.id.text_select,true)
                holder.setVisible(R.id.text_unlock_dot,false)
                holder.setVisible(R.id.text_current,false)
                // 设置文本
                holder.setText(R.id.text_py,item.py)
                holder.setText(R.id.text_question,item.zValue)
            }
            2 -> {
                //当前的显示为'？'
                holder.setVisible(R.id.text_py,false)
                holder.setVisible(R.id.text_question,false)
                holder.setVisible(R.id.text_select,false)
                holder.setVisible(R.id.text_unlock_dot,false)
                holder.setVisible(R.id.text_current,true)
                holder.setText(R.id.text_current,"?")
            }
        }
        // 设置网格布局
        if (activity.itemWidth > 0) {
            // itemWidth splits the screen width, less four 16dp gaps, into three columns; for
            // example, a 1080px screen at density 3 gives (1080 - 192) / 3 = 296px.
            val lp = GridLayoutManager.LayoutParams(activity.itemWidth, activity.itemWidth)
            val margin = dpToPx(8f).toInt()
            lp.setMargins(margin, margin, margin, margin)
            holder.itemView.layoutParams = lp
        }
        // A new listener is set on every bind, so it always refers to the holder currently showing
        // this item; the last argument is 2 here, against 3 in the unit list adapter.
        holder.itemView.setOnClickListener(ErrBookOptionClickListener(holder, activity,this,2))
    }
}
