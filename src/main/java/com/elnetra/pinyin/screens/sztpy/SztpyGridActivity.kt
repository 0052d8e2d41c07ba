/*
 * Shows one page of up to 15 entries from GG.sztpyList in a grid of square cells. onCreate reads
 * the page, grade and difficulty from the intent. onResume reads the saved progress for that grade
 * and difficulty and rebuilds items. Each entry's state comes from its overall index compared with
 * progress. The adapter then shows each state with a different set of views.
 */
package com.elnetra.pinyin.screens.sztpy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySztpyGridBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.screens.GridItemClickListener
import com.elnetra.pinyin.ac.pysz.GridItem

class SztpyGridActivity : AppCompatActivity(){
    lateinit var binding: ActivitySztpyGridBinding
    var listIndex = 0
    val items = arrayListOf<GridItem>()
    /**
     * Cell side is the screen width minus four gaps of 16f.dpToPx(), split three ways. If that gap
     * is 48px on a 1080px screen, the side is (1080 - 192) / 3 = 296px.
     */
    val itemWidth : Int by lazy {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val spacing = 16f.dpToPx()
        val totalSpacing = spacing * 4
        ((screenWidth - totalSpacing) / 3).toInt()
    }

    var grade = 1
    var diff = 1
    // Private, so no setProgress accessor clashes with Activity.setProgress(int).
    private var progress = 0

    /**
     * Built on first use in onCreate and bound to the same items list that onResume clears and
     * refills.
     */
    val adapter by lazy {
        object : BaseQuickAdapter<GridItem, BaseViewHolder>(R.layout.item_grid1, items) {
            override fun convert(holder: BaseViewHolder, item: GridItem) {
                // State 0 shows only the refresh icon, 1 shows word, meaning and play button, and
                // 2 shows only a question mark. Any other value leaves visibility as the recycled
                // view last had it.
                when (item.state) {
                    0 -> {
                        holder.setVisible(R.id.tvWord, false)
                        holder.setVisible(R.id.tvMean, false)
                        holder.setVisible(R.id.play, false)
                        holder.setVisible(R.id.refresh, true)
                        holder.setVisible(R.id.questionMark, false)
                    }
                    1 -> {
                        holder.setVisible(R.id.tvWord, true)
                        holder.setVisible(R.id.tvMean, true)
                        holder.setVisible(R.id.play, true)
                        holder.setVisible(R.id.refresh, false)
                        holder.setVisible(R.id.questionMark, false)

                        holder.setText(R.id.tvWord, item.py)
                        holder.setText(R.id.tvMean, item.zValue)
                    }
                    2 -> {
                        holder.setVisible(R.id.tvWord, false)
                        holder.setVisible(R.id.tvMean, false)
                        holder.setVisible(R.id.play, false)
                        holder.setVisible(R.id.refresh, false)

                        holder.setVisible(R.id.questionMark, true)
                        holder.setText(R.id.questionMark, "?")
                    }
                }

                // Every bound view gets fresh square layout params with a margin of 8f.dpToPx() on
                // each side.
                if (itemWidth > 0) {
                    val params = GridLayoutManager.LayoutParams(itemWidth, itemWidth)
                    val margin = 8f.dpToPx().toInt()
                    params.setMargins(margin, margin, margin, margin)
                    holder.itemView.layoutParams = params
                }

                // The listener is given the holder, the activity and this adapter.
                holder.itemView.setOnClickListener(GridItemClickListener(holder, this@SztpyGridActivity, this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySztpyGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navBar.setTitle(getString(R.string.sztpy))

        binding.recyclerView.adapter = adapter

        // Missing extras fall back to page 0, grade 1 and difficulty 1.
        listIndex = intent.getIntExtra("listIndex", 0)
        grade = intent.getIntExtra("grade", 1)
        diff = intent.getIntExtra("diff", 1)
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume rather than once, so a change to the stored value shows when the
        // screen returns to the foreground.
        progress = getPrefs().getInt(GG.sztpyLevelSpKey(grade, diff), 0)

        items.clear()
        for (i in 0..<15) {
            // Page listIndex covers overall indices listIndex * 15 to listIndex * 15 + 14, so page
            // 2 starts at 30.
            val itemIndex = listIndex * 15 + i
            // Stops early on a last, partial page; a null list counts as size 0 and leaves the
            // page empty.
            if (itemIndex >= (GG.sztpyList?.size ?: 0)) {
                break
            }

            // state by position relative to the saved progress: beyond it, before it, or at it
            val state = when {
                // With progress 31 on page 2, index 30 gets state 1, index 31 gets state 2, and
                // indices 32 to 44 get state 0.
                itemIndex > progress -> 0
                itemIndex < progress -> 1
                else -> 2
            }

            // Titles run item1 to item15 within each page, whatever the overall index.
            val title = "item${i + 1}"

            val gridItem = GridItem(
                title,
                state,
                GG.sztpyList?.get(itemIndex)?.name,
                GG.sztpyList?.get(itemIndex)?.answer
            )
            items.add(gridItem)
        }

        // The whole list was rebuilt, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }
}
