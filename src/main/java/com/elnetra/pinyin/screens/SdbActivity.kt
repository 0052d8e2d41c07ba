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
    lateinit var binding: ActivitySdbBinding
    var scrollY2 = 0
    var scrollY3 = 0
    var scrollY4 = 0
    var headerOffset = 0
    var isTabClicked = false
    var clickTimer: Timer? = null
    companion object {
        const val initialIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySdbBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.c.title = "声调表"
        binding.n.setOnClickListener (SwitchClickListener(0, this))
        binding.o.setOnClickListener { selectTab(2) }
        binding.p.setOnClickListener (DialogClickListener(0, this))
        binding.q.setOnClickListener (ActionClickListener(0, this))

        //单韵母
        run {

            val list = AppGlobals.pyData?.sd_danyunmu
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.e.adapter = adapter
            }
        }
        //复韵母
        run {
            val list = AppGlobals.pyData?.sd_fuyunmu
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.f.adapter = adapter
            }
        }

        //鼻韵母
        run {
            val list = AppGlobals.pyData?.sd_biyunmu
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.g.adapter = adapter
            }
        }

        //整体认读音节
        run {
            val list = AppGlobals.pyData?.sd_zhengti
            if (!list.isNullOrEmpty()) {
                val adapter = SdbAdapter(list as MutableList<TypeData>)
                binding.h.adapter = adapter
            }
        }

        //记录各分组标题的位置
        binding.i.postDelayed({
            scrollY2 = binding.j.top
            scrollY3 = binding.k.top
            scrollY4 = binding.l.top
        }, 1000)

        // The scroll listener receives this activity so it can follow the scroll position against
        // the group offsets.
        binding.d.setOnScrollChangeListener(SdbScrollListener(this))

    }


    /**
     * Tab indices run 1 to 4; any other value skips the highlight and scroll but still sets the
     * click flag.
     */
    fun selectTab(index: Int) {
        // Header height is measured only once, on the first tap, when views have been laid out.
        if (this.headerOffset == 0)
            this.headerOffset = binding.c.measuredHeight + binding.m.measuredHeight
        if (index == 1) {
            binding.d.smoothScrollTo(0, 0)
            binding.n.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.n.setTextColor(Color.WHITE)
            binding.o.background = null
            binding.o.setTextColor(Color.BLACK)
            binding.p.background = null
            binding.p.setTextColor(Color.BLACK)
            binding.q.background = null
            binding.q.setTextColor(Color.BLACK)
        } else if (index == 2) {
            binding.d.smoothScrollTo(0, scrollY2)
            binding.o.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.o.setTextColor(Color.WHITE)
            binding.n.background = null
            binding.n.setTextColor(Color.BLACK)
            binding.p.background = null
            binding.p.setTextColor(Color.BLACK)
            binding.q.background = null
            binding.q.setTextColor(Color.BLACK)
        } else if (index == 3) {
            binding.d.smoothScrollTo(0, scrollY3)
            binding.p.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.p.setTextColor(Color.WHITE)
            binding.n.background = null
            binding.n.setTextColor(Color.BLACK)
            binding.o.background = null
            binding.o.setTextColor(Color.BLACK)
            binding.q.background = null
            binding.q.setTextColor(Color.BLACK)
        } else if (index == 4) {
            binding.d.smoothScrollTo(0, scrollY4)
            binding.q.setBackgroundResource(R.drawable.shape_background_corners_20)
            binding.q.setTextColor(Color.WHITE)
            binding.n.background = null
            binding.n.setTextColor(Color.BLACK)
            binding.o.background = null
            binding.o.setTextColor(Color.BLACK)
            binding.p.background = null
            binding.p.setTextColor(Color.BLACK)
        }
        // 标记点击事件
        isTabClicked = true
        // Cancelling first means rapid taps restart the one-second window instead of stacking
        // timers.
        clickTimer?.cancel()
        clickTimer = Timer("clickTimer", false)
        clickTimer?.schedule(object : TimerTask() {
            // This runs on the timer thread, not the main thread.
            override fun run() {
                isTabClicked = false
                clickTimer?.cancel()
                clickTimer = null
            }
        }, 1000)
    }



    inner class SdbAdapter(val listData: MutableList<TypeData>)
        :BaseQuickAdapter<TypeData, BaseViewHolder>(R.layout.layout_sdb_item,listData) {

        override fun convert(holder: BaseViewHolder, item: TypeData) {
            // Text shrinks with length so longer syllables fit a quarter-width cell: under 3 chars
            // 40sp, exactly 3 is 36sp, longer is 34sp.
            holder.getView<TextView>(R.id.text_view).setTextSize(TypedValue.COMPLEX_UNIT_PX, item.zm.length.let {
                if (it < 3) 40f.spToPx()
                else if (it == 3) 36f.spToPx()
                else 34f.spToPx()
            })
            holder.setText(R.id.text_view, item.zm)
            // Square cell, a quarter of screen width; 1080 px wide gives 270 x 270.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
            holder.itemView.setOnClickListener(CellClickListener(holder, this@SdbActivity, item, 0))
        }
    }

    /**
     * Lazy so resources are read only once the activity exists.
     */
    private val itemWidth by lazy { resources.displayMetrics.widthPixels / 4 }



}
