/*
 * Shows the pinyin word exercises as a two-column grid of units, each covering 24 entries of
 * GG.pyscyList, with the unit holding the saved progress marked current. onCreate attaches the
 * adapter, then loads the list through getCacheData, keyed "pyscy" and versioned by the configured
 * api_v, and renders it once the callback stores it in GG.pyscyList. onResume re-renders when the
 * global list is already filled, so returning from a unit shows new progress. On a first launch it
 * returns early and the callback does the rendering. refreshPages turns the list size and the
 * "pyscy_level" preference into one ListItem per unit.
 */
package com.elnetra.pinyin.ac.pyscy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.bean.PyscyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.activity.errbook.ErrBookOptionClickListener
import com.elnetra.pinyin.ac.pysz.ListItem
import com.elnetra.pinyin.databinding.ActivityPyscyListBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import app.clicks.LoadingDialog
import kotlin.math.ceil
import kotlin.math.floor
import com.google.gson.reflect.TypeToken

class PyscyListActivity : AppCompatActivity() {

    lateinit var binding: ActivityPyscyListBinding
    val items = arrayListOf<ListItem>()
    /**
     * Replaced by refreshPages before items are built. convert also reads it to print the progress
     * inside the current unit.
     */
    private var level = 1 // 等级，默认是1
    /**
     * Side of a square cell: the screen width minus three 24dp gaps, halved for two columns. If
     * dpToPx(24f) is 72px on a 1080px screen, (1080 - 216) / 2 = 432.
     */
    private val itemWidth by lazy {
        val screenWidth = resources.displayMetrics.widthPixels - dpToPx(24f) * 3 // 考虑左右margin和中间间隔
        val columnCount = 2
        (screenWidth / columnCount).toInt() // 返回整数
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPyscyListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navBar.setTitle("拼音识词语")

        binding.recyclerView.adapter = adapter

        val loadingDialog = LoadingDialog(this).showWithDelay(8000L)

        // Type token that lets the cached data be read back as a List of PyscyBean.
        val cacheType = TypeToken.getParameterized(List::class.java, PyscyBean::class.java).type
        val useApiVersion = GG.config?.api_v?.pyscy
        val request = RetrofitClient.api.getPyscy()
        // The callback always dismisses the dialog, except when the list is empty, because that
        // path returns before dismiss. A null list leaves GG.pyscyList unchanged.
        getCacheData(this, "pyscy", useApiVersion, request, cacheType) { list ->
            println("日志 pyscy -》 getCacheData")
            if (list != null) {
                GG.pyscyList = list // 缓存到全局变量
                if (list.isEmpty()) {
                    return@getCacheData
                }

                refreshPages(GG.pyscyList?.size ?: 0)
            }

            loadingDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // There is nothing to draw until the load callback has stored a non-empty list.
        if (GG.pyscyList.isNullOrEmpty()) {
            return
        }
        refreshPages(GG.pyscyList?.size ?: 0)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun refreshPages(total: Int) {
        // A total of zero or less leaves the current items and the title text untouched.
        if (total < 1) return

        // 记录第一个未完成的页
        var firstNotFinished = -1

        // level is the global index of the current entry, so level / 24 rounded down is the page
        // that holds it. With total 50 and level 30 there are 3 pages and finished is 1, giving
        // done, current, locked.
        level = getPrefs().getInt("pyscy_level", 0)

        // 总页数
        val totalPage = ceil(total / 24.0).toInt()
        // 完成的页码 0~
        val finished = floor(level.toDouble() / 24).toInt()

        // The title text shows only before any progress has been saved.
        if (level < 1) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        // 根据列表生成items
        items.clear()
        for (page in 0 until totalPage) {
            // The last page holds total % 24 entries, or a full 24 when total is an exact multiple
            // of 24.
            val count = if (page == totalPage - 1 && total % 24 != 0) (total % 24) else 24
            val state = when {
                page > finished -> 0 // 未做
                page < finished -> 1 // 已做
                else -> 2 // 当前
            }

            // Only one page can equal finished, so this records the current page. It stays -1 when
            // level is past every page.
            if (state == 2 && firstNotFinished == -1) {
                firstNotFinished = page
            }
            // 最后一页已做完时标记为已做 (only when the level has reached it)
            val action = if (page == totalPage - 1 && state == 2 && level % 24 == count) 1 else state

            // The action differs from the state only on a partial last page whose count equals
            // level % 24. With total 50 and level 50, finished is 2 and page 2 holds 2 entries;
            // since 50 % 24 = 2, it shows as done. A full last page is never relabelled, because
            // level % 24 is at most 23.
            items.add(ListItem(
                (page + 1).toString(),
                action,
                count
            ))
        }
        adapter.notifyDataSetChanged()

        // 添加位置跳转
        if (firstNotFinished != -1) {
            // Posted so the scroll runs after the change that notifyDataSetChanged queued. With
            // total 48 and level 48, every page is done, none is current and no scroll happens.
            binding.recyclerView.post { binding.recyclerView.scrollToPosition(firstNotFinished) }
        }
    }

    /**
     * Each state branch in convert sets all four visibilities, because a recycled cell keeps
     * whatever the previous item showed.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_pysz_list, items) {
            override fun convert(holder: BaseViewHolder, item: ListItem) {
                when (item.state) {
                    0 -> {
                        // 未做
                        holder.setVisible(R.id.text_unlock_dot, true)
                        holder.setVisible(R.id.title, false)
                        holder.setVisible(R.id.text_position, false)
                        holder.setVisible(R.id.text_completed, false)
                    }

                    1 -> {
                        // 已做
                        holder.setVisible(R.id.text_unlock_dot, false)
                        holder.setVisible(R.id.title, true)
                        holder.setVisible(R.id.text_position, false)
                        holder.setVisible(R.id.text_completed, true)
                        // The unit number comes from the adapter position, which matches the page
                        // + 1 label built in refreshPages.
                        holder.setText(R.id.title, "第${holder.layoutPosition + 1}单元")
                    }

                    2 -> {
                        // 当前
                        holder.setVisible(R.id.text_unlock_dot, false)
                        holder.setVisible(R.id.title, true)
                        holder.setVisible(R.id.text_position, true)
                        holder.setVisible(R.id.text_completed, false)
                        holder.setText(R.id.title, "第${holder.layoutPosition + 1}单元")
                        // Progress inside the unit, taken from the activity's level. Level 30 in a
                        // 24-entry unit reads "6/24".
                        holder.setText(R.id.text_position, "${level % 24}/${item.gridCount}")
                    }
                }

                // 设置方格大小
                if (itemWidth > 0) {
                    // Cells are itemWidth on both sides, with a 12dp margin all round. The size is
                    // skipped if the computed width is not positive.
                    val params = GridLayoutManager.LayoutParams(itemWidth, itemWidth)
                    val margin = dpToPx(12f).toInt()
                    params.setMargins(margin, margin, margin, margin)
                    holder.itemView.layoutParams = params
                }

                // 添加点击事件
                holder.itemView.setOnClickListener(
                    ErrBookOptionClickListener(holder, this@PyscyListActivity, this, 1)
                )
            }
        }
    }

    companion object {
        val defaultIndex = 0
    }
}
