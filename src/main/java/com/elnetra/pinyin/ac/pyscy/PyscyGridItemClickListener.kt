/*
 * Handles a tap on a level cell: a cell whose item state is 0 only shows a toast, and any other
 * cell opens PyscyMainActivity for that question.
 */
package com.elnetra.pinyin.ac.pyscy

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.kotlinext.showToast

class PyscyGridItemClickListener(
    private val holder: BaseViewHolder,
    private val activity: PyscyGridActivity,
    private val adapter: BaseQuickAdapter<*, *>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val layoutPosition = holder.layoutPosition
        val item = activity.items[layoutPosition]
        if (item.state == 0) {
            (adapter.context as Activity).showToast("请先完成前面的题目")
        } else {
            val i = Intent(activity, PyscyMainActivity::class.java)
            i.putExtra("listIndex", activity.listIndex)
            // PyscyMainActivity turns these two extras into a question number as listIndex * 24 +
            // gridIndex.
            i.putExtra("gridIndex", layoutPosition)
            activity.startActivity(i)
        }
    }
}
