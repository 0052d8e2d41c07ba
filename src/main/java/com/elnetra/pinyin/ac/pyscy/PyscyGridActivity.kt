/*
 * Shows the entries of one unit of GG.pyscyList as a three-column grid of square cells, marked
 * locked, done or current against the saved progress. onCreate reads which unit to show from the
 * listIndex extra and attaches the adapter. onResume reloads the "pyscy_level" preference and
 * rebuilds items, so the grid is redrawn each time this screen comes back to the front. The
 * adapter's convert picks which child views to show from each item's state, sizes the cell and
 * attaches a click listener.
 */
package com.elnetra.pinyin.ac.pyscy

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.pysz.GridItem
import com.elnetra.pinyin.databinding.ActivityPyscyGridBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getPrefs

class PyscyGridActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPyscyGridBinding
    /**
     * Zero-based unit number, taken from the intent extra and defaulting to 0, which is the first
     * unit.
     */
    var listIndex: Int = 0
    val items = arrayListOf<GridItem>()
    /**
     * Replaced in onResume before any item is built, so the starting value of 1 never reaches the
     * grid.
     */
    private var level = 1 // 等级，默认是1
    /**
     * Side of a square cell in pixels: the screen width minus four 16dp gaps, split over three
     * columns. If dpToPx(16f) is 48px on a 1080px screen, (1080 - 192) / 3 = 296. It is lazy, so
     * it is first computed when a cell is bound.
     */
    private val itemWidth by lazy {
        val screenWidth = resources.displayMetrics.widthPixels
        val padding = dpToPx(16f) * 4 // 横向间距总和
        val columnCount = 3
        ((screenWidth - padding) / columnCount).toInt()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPyscyGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listIndex = intent.getIntExtra("listIndex", 0)
        binding.navBar.setTitle("拼音识词语")

        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // Global index of the current entry, read again on each resume. A missing key gives 0,
        // which makes only the first entry of the first unit current.
        level = getPrefs().getInt("pyscy_level", 0)

        val gridCount = 24
        // 根据列表生成items
        items.clear()
        for (i in 0 until gridCount) {
            // Each unit covers 24 consecutive entries of GG.pyscyList, so unit 2 (listIndex 1) holds
            // entries 24 to 47.
            val idx = listIndex * gridCount + i
            // Stops at the end of the list, so the last unit can have fewer than 24 cells. A null
            // list gives no cells at all.
            if (idx >= (GG.pyscyList?.size ?: 0)) {
                break
            }

            items.add(
                GridItem(
                    page = (i + 1).toString(),
                    state = when {
                        // Compares the global index with level. With level 30 in unit 2, entries
                        // 24 to 29 are done, 30 is current and 31 to 47 stay locked.
                        idx > level -> 0 // 未做
                        idx < level -> 1 // 已做
                        else -> 2 // 当前
                    },
                    py = GG.pyscyList?.get(idx)?.name,
                    zValue = GG.pyscyList?.get(idx)?.answer,
                )
            )
        }
        // Redraws every cell after the rebuild, since any number of states may have changed.
        adapter.notifyDataSetChanged()
    }


    /**
     * Created on first access in onCreate. Each state branch in convert sets the visibility of all
     * five views, because a recycled cell keeps whatever the previous item showed.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<GridItem, BaseViewHolder>(R.layout.item_pysz_grid, items) {
            override fun convert(holder: BaseViewHolder, item: GridItem) {
                when (item.state) {
                    0 -> {
                        // 未做
                        holder.setVisible(R.id.text_py, false)
                        holder.setVisible(R.id.text_question, false)
                        holder.setVisible(R.id.text_select, false)
                        holder.setVisible(R.id.text_unlock_dot, true)
                        holder.setVisible(R.id.text_current, false)
                    }

                    1 -> {
                        // 已做
                        holder.setVisible(R.id.text_py, true)
                        holder.setVisible(R.id.text_question, true)
                        holder.setVisible(R.id.text_select, true)
                        holder.setVisible(R.id.text_unlock_dot, false)
                        holder.setVisible(R.id.text_current, false)
                        // The pinyin and its answer are filled in only once the entry is done; the
                        // other states hide both views.
                        holder.setText(R.id.text_py, item.py)
                        holder.setText(R.id.text_question, item.zValue)

                        // 文字过长时缩小字号
                        val count = item.py?.length ?: 0
                        // Pinyin longer than six characters is drawn at 80% of the layout's 18sp,
                        // other pinyin at 18sp, so a recycled view never shrinks twice.
                        val tv = holder.getView<TextView>(R.id.text_py)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (count > 6) 18f * 0.8f else 18f)
                    }

                    2 -> {
                        // 当前
                        holder.setVisible(R.id.text_py, false)
                        holder.setVisible(R.id.text_question, false)
                        holder.setVisible(R.id.text_select, false)
                        holder.setVisible(R.id.text_unlock_dot, false)
                        holder.setVisible(R.id.text_current, true)
                        holder.setText(R.id.text_current, "?")
                    }
                }

                // 设置方格大小
                if (itemWidth > 0) {
                    // Each cell is itemWidth on both sides, with an 8dp margin all round. The size
                    // is left alone if the computed width is zero or negative.
                    val params = GridLayoutManager.LayoutParams(itemWidth, itemWidth)
                    val margin = dpToPx(8f).toInt()
                    params.setMargins(margin, margin, margin, margin)
                    holder.itemView.layoutParams = params
                }

                // 添加点击事件
                holder.itemView.setOnClickListener(
                    PyscyGridItemClickListener(holder, this@PyscyGridActivity, this)
                )
            }
        }
    }
}
