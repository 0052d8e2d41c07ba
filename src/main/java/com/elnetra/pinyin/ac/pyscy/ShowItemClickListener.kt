/*
 * Puts a tapped option into the first empty answer slot, checks the answer and redraws that row.
 */
package com.elnetra.pinyin.ac.pyscy

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShowItemClickListener(
    val holder: BaseViewHolder,
    val activity: PyscyMainActivity,
    val adapter: PyscyAdapter
): View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.layoutPosition
        val index = activity.findFirstEmptyIndex()
        // Nothing happens when no slot is free or the option is already used; clearing flag stops
        // it from being placed twice.
        if (index!=null && adapter.items[position].flag) {
            adapter.items[position].flag = false
            //点击yb时答案面板第一个空格添加名字
            activity.showList[index] = PyscyShowItem(adapter.items[position].name, position) //name, yb位置
            activity.checkAnswer()

            adapter.notifyItemChanged(position)
        }
    }
}
