/*
 * Shows one unit of up to 24 questions as a grid and marks each cell as locked, done or current
 * against the saved progress. onCreate takes the unit number from the intent and attaches the
 * adapter, which shares the items list. onResume re-reads "current_level" and rebuilds items from
 * GG.pyszList on every return, so cells update after a question is answered.
 */
package com.elnetra.pinyin.ac.pysz

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elnetra.pinyin.databinding.ActivityPyszGridBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getPrefs

class PyszGridActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPyszGridBinding
    /**
     * Unit number from the intent, used to offset into the shared question list by 24 per unit.
     */
    var listIndex = 0 // 当前listIndex值
    var currentLevel: Int = 0 // 当前题目index值

    val items = arrayListOf<GridItem>()
    // 网格宽度
    val itemWidth: Int by lazy {
        ((resources.displayMetrics.widthPixels - dpToPx(16f) * 4) / 3).toInt()
    }
    /**
     * The adapter holds the same items list, so onResume only needs to refill it and notify.
     */
    val adapter: PyszGridAdapter by lazy { PyszGridAdapter(this,items) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyszGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listIndex = intent.getIntExtra("listIndex", 0)
        binding.navBar.setTitle("拼音识字")
        binding.recyclerView.adapter = adapter
    }


    override fun onResume() {
        super.onResume()

        currentLevel = getPrefs().getInt("current_level", 0)
        // 设置数据
        items.clear()
        // 加载列表数据
        for (i in 0 until 24) {
            // For example, listIndex 1 and i 3 give question 27.
            val idx = listIndex * 24 + i // 实际题目索引
            // The last unit may hold fewer than 24 questions, so the loop stops at the list end; a
            // null list counts as size 0 and yields no cells.
            if (idx >= (GG.pyszList?.size ?: 0)) {
                break
            }
            // With currentLevel 27, question 27 is current (2), lower indices are done (1) and
            // higher ones are locked (0).
            val state = when {
                idx > currentLevel -> 0
                idx < currentLevel -> 1
                else -> 2
            }
            items.add(GridItem("item${i + 1}",state,GG.pyszList?.get(idx)?.name,GG.pyszList?.get(idx)?.answer))
        }
        adapter.notifyDataSetChanged()
    }
}
