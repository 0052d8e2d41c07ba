/*
 * Shows the tone table as four sections, each filled from AppGlobals.pyData through a square-cell
 * adapter, under a four-tab bar. Tab 2 calls selectTab, which scrolls to a section-title offset
 * recorded one second after creation and highlights the tapped tab; the other tabs use separate
 * listener objects. selectTab also sets isTabClicked for about one second. The scroll view gets an
 * SdbScrollListener that holds this activity.
 */
package com.elnetra.pinyin.screens

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bean.TypeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySdbBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.spToPx
import java.util.Timer
import java.util.TimerTask

class SdbActivity: AppCompatActivity() {
    /**
     * Public so helper classes such as ToastDismissAction can reach views like toastLayout.
     */
    lateinit var binding: ActivitySdbBinding
    /**
     * These are the scroll targets for sections 2 to 4, copied from the title tops in the delayed
     * post; they stay 0 until then.
     */
    var scrollY2 = 0
    var scrollY3 = 0
    var scrollY4 = 0
    /**
     * Holds the combined height of the nav bar and tab bar, measured on the first selectTab call;
     * 0 means it has not been measured yet.
     */
    var headerOffset = 0
    /**
     * Stays true for about one second after a tab tap and is cleared on the timer's thread.
     */
    var isTabClicked = false
    /**
     * Holds the pending reset timer; it is replaced on every tap, so only the latest timer clears
     * the flag.
     */
    var clickTimer: Timer? = null
    companion object {
        const val initialIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySdbBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.navBar.title = "声调表"
        binding.tab1.setOnClickListener (SwitchClickListener(0, this))
        binding.tab2.setOnClickListener { selectTab(2) }
        binding.tab3.setOnClickListener (DialogClickListener(0, this))
        binding.tab4.setOnClickListener (ActionClickListener(0, this))

        //单韵母
        run {

            // A section gets an adapter only when its list is present and non-empty; otherwise its
            // list view is left without one.
            val list = AppGlobals.pyData?.sd_danyunmu
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.danyunmuList.adapter = adapter
            }
        }
        //复韵母
        run {
            val list = AppGlobals.pyData?.sd_fuyunmu
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.fuyunmuList.adapter = adapter
            }
        }

        //鼻韵母
        run {
            val list = AppGlobals.pyData?.sd_biyunmu
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.biyunmuList.adapter = adapter
            }
        }

        //整体认读音节
        run {
            val list = AppGlobals.pyData?.sd_zhengti
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.zhengtiList.adapter = adapter
            }
        }

        //记录各分组标题的位置
        binding.contentLayout.postDelayed({
            scrollY2 = binding.fuyunmuTitle.top
            scrollY3 = binding.biyunmuTitle.top
            scrollY4 = binding.zhengtiTitle.top
        }, 1000)

        binding.scrollView.setOnScrollChangeListener(SdbScrollListener(this))

    }


    fun selectTab(index: Int) {
        // Measured heights are 0 before layout, so this is retried on every call until the sum is
        // non-zero.
        if (this.headerOffset == 0)
            this.headerOffset = binding.navBar.measuredHeight + binding.tabBar.measuredHeight
        // Each branch scrolls to its target and gives only the chosen tab the rounded background
        // and white text. An index outside 1 to 4 changes nothing here but still sets the flag
        // below.
        if (index == 1) {
            binding.scrollView.smoothScrollTo(0, 0)
            binding.tab1.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.tab1.setTextColor(Color.WHITE)
            binding.tab2.background = null
            binding.tab2.setTextColor(Color.BLACK)
            binding.tab3.background = null
            binding.tab3.setTextColor(Color.BLACK)
            binding.tab4.background = null
            binding.tab4.setTextColor(Color.BLACK)
        } else if (index == 2) {
            binding.scrollView.smoothScrollTo(0, scrollY2)
            binding.tab2.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.tab2.setTextColor(Color.WHITE)
            binding.tab1.background = null
            binding.tab1.setTextColor(Color.BLACK)
            binding.tab3.background = null
            binding.tab3.setTextColor(Color.BLACK)
            binding.tab4.background = null
            binding.tab4.setTextColor(Color.BLACK)
        } else if (index == 3) {
            binding.scrollView.smoothScrollTo(0, scrollY3)
            binding.tab3.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.tab3.setTextColor(Color.WHITE)
            binding.tab1.background = null
            binding.tab1.setTextColor(Color.BLACK)
            binding.tab2.background = null
            binding.tab2.setTextColor(Color.BLACK)
            binding.tab4.background = null
            binding.tab4.setTextColor(Color.BLACK)
        } else if (index == 4) {
            binding.scrollView.smoothScrollTo(0, scrollY4)
            binding.tab4.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.tab4.setTextColor(Color.WHITE)
            binding.tab1.background = null
            binding.tab1.setTextColor(Color.BLACK)
            binding.tab2.background = null
            binding.tab2.setTextColor(Color.BLACK)
            binding.tab3.background = null
            binding.tab3.setTextColor(Color.BLACK)
        }
        // 标记点击事件
        isTabClicked = true
        // Cancelling the old timer restarts the window, so two taps 600 ms apart keep the flag
        // true until one second after the second tap.
        clickTimer?.cancel()
        clickTimer = Timer("clickTimer", false)
        clickTimer?.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the timer's own thread, not the UI thread.
                isTabClicked = false
                clickTimer?.cancel()
                clickTimer = null
            }
        }, 1000)
    }



    inner class SdbAdapter(val listData: MutableList<TypeData>)
        :BaseQuickAdapter<TypeData, BaseViewHolder>(R.layout.layout_sdb_item,listData) {

        override fun convert(holder: BaseViewHolder, item: TypeData) {
            // Shorter strings get larger text: length 1 or 2 gives 40sp, length 3 (for example
            // "ang") gives 36sp, and 4 or more gives 34sp, each converted to pixels.
            holder.getView<TextView>(R.id.text_view).setTextSize(TypedValue.COMPLEX_UNIT_PX, item.zm.length.let {
                if (it < 3) 40f.spToPx()
                else if (it == 3) 36f.spToPx()
                else 34f.spToPx()
            })
            holder.setText(R.id.text_view, item.zm)
            // Every cell is made square, with a side of a quarter of the screen width.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
            holder.itemView.setOnClickListener(CellClickListener(holder, this@SdbActivity, item, 0))
        }
    }

    /**
     * Lazy, so the width is read from resources on the first bind; a screen 1080 px wide gives 270
     * px cells.
     */
    private val itemWidth by lazy { resources.displayMetrics.widthPixels / 4 }



}
