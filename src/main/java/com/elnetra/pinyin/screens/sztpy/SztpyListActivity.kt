/*
 * Shows one grade's pinyin items as a two-column grid of learning units, fifteen items per unit,
 * with progress for the chosen difficulty. onCreate reads diff and grade from the intent and loads
 * the shared GG.pyszList through the cache helper if it is still null. filterByGrade then narrows
 * that list into GG.sztpyList, and buildUnits turns the subset into SztpyList entries in units,
 * which the adapter draws by state. Progress comes from a prefs count keyed by grade and
 * difficulty. After a pause, onResume rebuilds the units so that newer progress shows.
 */
package com.elnetra.pinyin.screens.sztpy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import bean.PinyinCharErr
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySztpyListBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.kotlinext.prefs
import app.clicks.LoadingDialog
import reflect.TypeHelper
import kotlin.math.ceil
import kotlin.math.floor

class SztpyListActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySztpyListBinding

    /**
     * Set only in onPause, so onResume rebuilds after a pause but not on the first start.
     */
    private var refreshPending = false
    val units = mutableListOf<SztpyList>()
    /**
     * Square cell side: the screen width minus three 24dp gaps, halved. For example, if
     * dpToPx(24f) gives 72 on a 1080px screen, the side is (1080 - 216) / 2 = 432px.
     */
    private val itemWidth: Int by lazy {
        val screenWidth = resources.displayMetrics.widthPixels
        val totalPadding = dpToPx(24f) * 3
        ((screenWidth - totalPadding) / 2).toInt() // 两列平分
    }

    var diff: Int = 1
    var grade: Int = 1

    private val adapter by lazy {
        object : BaseQuickAdapter<SztpyList, BaseViewHolder>(R.layout.sztpy_list_item, units) {
            override fun convert(holder: BaseViewHolder, item: SztpyList) {
                // State 0 shows only the loading view, 1 shows the title and the
                // currCount/itemCount progress, and 2 shows the title and the ok view.
                when (item.state) {
                    0 -> {
                        holder.setVisible(R.id.loading, true)
                            .setVisible(R.id.title, false)
                            .setVisible(R.id.progress, false)
                            .setVisible(R.id.ok, false)

                    }

                    1 -> {
                        holder.setVisible(R.id.loading, false)
                            .setVisible(R.id.title, true)
                            .setVisible(R.id.progress, true)
                            .setVisible(R.id.ok, false)
                            .setText(R.id.title, item.title)
                            .setText(R.id.progress, "${item.currCount}/${item.itemCount}")

                    }

                    2 -> {
                        holder.setVisible(R.id.loading, false)
                            .setVisible(R.id.title, true)
                            .setVisible(R.id.progress, false)
                            .setVisible(R.id.ok, true)
                            .setText(R.id.title, item.title)
                    }
                }

                val ctx = this@SztpyListActivity

                // Layout params are replaced only when a positive width was computed; the 12dp
                // margins apply on all four sides.
                if (itemWidth > 0) {
                    val params = GridLayoutManager.LayoutParams(itemWidth, itemWidth)
                    val margin = dpToPx(12f).toInt()
                    params.setMargins(margin, margin, margin, margin)
                    holder.itemView.layoutParams = params
                }

                holder.itemView.setOnClickListener(SztpyListItemClickListener(holder, ctx, this))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun buildUnits() {
        val questions = GG.sztpyList ?: return
        val totalCount = questions.size
        var currentUnitIndex = -1
        // Count of items already learned for this grade and difficulty; below 1, the title text is
        // shown.
        val learned = prefs.getInt(GG.sztpyLevelSpKey(grade, diff), 0)
        binding.titleText.visibility = if (learned < 1) View.VISIBLE else View.GONE

        // Example: 37 items give 3 units. With learned = 20, currentUnit is 1, so unit 0 gets
        // state 2, unit 1 gets state 1 and unit 2 gets state 0.
        val unitCount = ceil(totalCount / 15.0).toInt()
        val currentUnit = floor(learned.toDouble() / 15).toInt()

        val newUnits = mutableListOf<SztpyList>()
        for (i in 0 until unitCount) {
            val name = "\u7b2c${i + 1}\u5355\u5143"
            var state: Int = when {
                i == currentUnit -> 1
                i < currentUnit -> 2
                else -> 0
            }
            val titleCount = i * 15
            // Earlier units get a full 15. The current unit gets learned minus its start, for
            // example 20 - 15 = 5. Later units get a negative value, but their state never
            // displays it.
            val currCount = if (learned >= (titleCount + 15)) 15
            else (learned - titleCount)
            val itemCount = if (i == (unitCount - 1)) {
                // With 37 items all learned, currentUnit is 2, which is the last unit, so it would
                // stay state 1 without this override.
                if (learned == totalCount) { // all items learned: last unit counts as finished
                    state = 2
                }
                // The last unit holds the remainder, for example 37 % 15 = 7. When the total is a
                // multiple of 15, the product equals the total and 15 is used instead of 0.
                if ((unitCount * 15) > totalCount) totalCount % 15 else 15
            } else 15
            if (state == 1) currentUnitIndex = i
            val unit = SztpyList(name, state, itemCount, currCount)
            newUnits.add(unit)
        }
        units.clear()
        units.addAll(newUnits)
        adapter.notifyDataSetChanged()

        // Posting waits for layout. If the current unit's view is not laid out, findViewByPosition
        // returns null and no scroll happens.
        if (currentUnitIndex != -1) {
            binding.recyclerView.post {
                val layoutManager = binding.recyclerView.layoutManager
                val itemView =
                    layoutManager?.findViewByPosition(currentUnitIndex)
                itemView?.let {
                    binding.recyclerView.smoothScrollBy(0, it.top)
                }
            }
        }
    }

    private fun filterByGrade() {
        // sztpyList holds just the current grade's items, and buildUnits works only from this
        // subset.
        GG.sztpyList = GG.pyszList!!.filter { it.grade == "$grade" }
        // An empty subset leaves the existing units untouched.
        if (GG.sztpyList.isNullOrEmpty()) return
        buildUnits()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySztpyListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = getString(R.string.sztpy_list_title)
        binding.navBar.setTitle(title)

        binding.recyclerView.adapter = adapter

        diff = intent.getIntExtra("diff", 1)
        grade = intent.getIntExtra("grade", 1)

        // The full list is shared through GG, so it is fetched only when no earlier screen has
        // loaded it.
        if (GG.pyszList == null) {
            val progressDialog = LoadingDialog(this).showWithDelay(8000L)

            val listType = TypeHelper.parameterized(List::class.java, PinyinCharErr::class.java).type
            val cacheKey = getString(R.string.key_pysz)

            val apiVersion = GG.config?.api_v?.pysz
            getCacheData(this, cacheKey, apiVersion, RetrofitClient.api.getPysz(), listType) { result ->
                if (result != null) {
                    GG.pyszList = result
                    filterByGrade()
                }
                progressDialog?.dismiss()
            }
        } else {
            filterByGrade()
        }

    }

    override fun onPause() {
        super.onPause()
        refreshPending = true
    }

    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            refreshPending = false
            // buildUnits returns at once if GG.sztpyList is still null.
            buildUnits()
        }
    }
}
