package com.elnetra.pinyin.ac.subac

import android.widget.ProgressBar
import android.widget.TextView
import app.bean.TaskList
import app.clicks.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R

class GrowAdapter(list: ArrayList<TaskList>) :
    BaseQuickAdapter<TaskList, BaseViewHolder>(R.layout.item_grow, list) {
    /**
     * Fills one task row: title, subtitle, progress bar and start button.
     */
    override fun convert(holder: BaseViewHolder, item: TaskList) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.subtitle, item.subtitle)
        val progressBar = holder.getView<ProgressBar>(R.id.progress_bar)
        // Percentage of levels passed, with a zero-count guard; level 3 of count 4 gives 75.
        val progress =
            if (item.listCount == 0) 0 else item.listLevel * 100 / item.listCount
        // Results below 2 percent are shown as an empty bar.
        progressBar.progress = if (progress < 2) 0 else progress
        val btnBegin = holder.getView<TextView>(R.id.btn_begin)
        btnBegin.setOnClickListener(DispatchClickListener(1, item))
    }
}
