/*
 * Binds each ListItem to a square unit card. The state picks the view set: a lock dot for locked
 * units, a title with a done mark for finished ones, and a title with progress for the current
 * one. Titles number units from the holder's layout position. Cards are sized from the activity's
 * itemWidth and get a CellClickListener.
 */
package com.elnetra.pinyin.ac.pysz

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.CellClickListener
import com.elnetra.pinyin.kotlinext.dpToPx

// 拼音识字列表网格数据适配器
class PyszListAdapter(private val activity: PyszListActivity, data: ArrayList<ListItem>) :
    BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_pysz_list,data) {
    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // state=0:未解锁;state=1:已完成;state=2:当前
        when (item.state) {
            0 -> {
                // 隐藏文本
                holder.setVisible(R.id.text_unlock_dot,true)
                holder.setVisible(R.id.title,false)
                holder.setVisible(R.id.text_position, false)
                holder.setVisible(R.id.text_completed,false)
            }
            1 -> {
                //已完成
                holder.setVisible(R.id.text_unlock_dot,false)
                holder.setVisible(R.id.title,true)
                holder.setVisible(R.id.text_position, false)
                holder.setVisible(R.id.text_completed,true)
                // 设置文本
                holder.setText(R.id.title,"第${holder.layoutPosition + 1}单元")
            }
            2 -> {
                //当前的显示进度
                holder.setVisible(R.id.text_unlock_dot,false)
                holder.setVisible(R.id.title,true)
                holder.setVisible(R.id.text_position, true)
                holder.setVisible(R.id.text_completed,false)
                // 设置文本
                holder.setText(R.id.title,"第${holder.layoutPosition + 1}单元")
                // Progress inside the current unit comes from the activity's level; for example,
                // level 30 in a 24-question unit shows "6/24".
                holder.setText(R.id.text_position,"${(activity.currentLevel) % 24}/${item.gridCount}")
            }
        }
        // 设置网格视图宽度
        if (activity.itemWidth > 0) {
            // itemWidth splits the screen width, less three 24dp gaps, into two columns; the 12dp
            // margin on each side is added around that size.
            val lp = GridLayoutManager.LayoutParams(activity.itemWidth, activity.itemWidth)
            val margin = dpToPx(12f).toInt()
            lp.setMargins(margin, margin, margin, margin)
            holder.itemView.layoutParams = lp
        }
        // The listener gets this holder, the activity and the adapter, with 3 as its last
        // argument.
        holder.itemView.setOnClickListener(CellClickListener(holder,activity,this,3))
    }
}
