/*
 * Shows one level of a matching game where each Chinese character must be paired with its pinyin
 * on a square board. onCreate reads the grade and level index from the intent, picks a 4x4 or 6x6
 * board and sizes it to the screen. It then loads the level data in a coroutine, lets loadCells
 * fill the cell lists and lets buildCellViews inflate a view for each cell. Board cells go into
 * frameThree with a click dispatcher each, and one hidden result card per pair goes into
 * frameFour. The cell lists, gridSize, cellSize and fontScale are shared state set in that order,
 * and changeFontSize later resizes the text of views already built.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.content.Context
import android.os.Bundle
import android.text.method.SingleLineTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.bean.CharacterCell
import app.bean.PyBean
import app.clicks.ClickActionListener
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivityPyxxlMainBinding
import com.elnetra.pinyin.databinding.LayoutPyxxlCellButtonBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.util.SoundEffects
import com.elnetra.pinyin.kotlinext.showToast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PyxxlMainActivity : AppCompatActivity(){
    lateinit var binding: ActivityPyxxlMainBinding
    /**
     * Kept lazy because a property initializer runs before the activity has its base context, so
     * getSharedPreferences can only be called once onCreate is reached; the same store keeps the
     * saved font scale.
     */
    val sharedPreferencesLazy = lazy {this.getSharedPreferences("PyxxlSp", Context.MODE_PRIVATE)}
    private val sharedPreferences by sharedPreferencesLazy
    /**
     * Board width and height in cells. onCreate sets 4 for level indexes below 10 and 6 from 10
     * up, and loadCells, buildCellViews and changeFontSize all branch on it.
     */
    var gridSize = 4
    /**
     * Side of one square cell in pixels, set in onCreate from the screen width.
     */
    var cellSize = 0
    /**
     * One result card per loaded pair, shown in frameFour; loadCells fills it and never shuffles
     * it.
     */
    val okCells = mutableListOf<CharacterCell>()
    /**
     * Board cells, two per loaded pair; loadCells replaces the list with a shuffled copy before
     * views are built.
     */
    var cells = mutableListOf<CharacterCell>()
    var hintCell: CharacterCell? = null
    var selectedCell: CharacterCell? = null
    var enabled = true
    /**
     * Pixel padding used for the shadow and text margins, set in buildCellViews.
     */
    var cellPadding = 0
    var grade = 1
    var listIndex = 0
    var mistakeCount = 0
    /**
     * Multiplier on every cell text size, restored from preferences in onCreate and kept within
     * 0.3 to 1.5 by changeFontSize.
     */
    var fontScale = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyxxlMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.title = "拼音消消乐"
        grade = intent.getIntExtra("grade", 1)
        listIndex = intent.getIntExtra("listIndex", 0)
        // Levels 0 to 9 use 8 pairs on a 4x4 board and later levels use 18 pairs on 6x6, matching
        // the slice sizes in loadCells.
        gridSize = if (listIndex < 10) 4 else 6

        val screenWidth = resources.displayMetrics.widthPixels
        // One cell's width is left as margin: on a 1080-pixel-wide screen with a 4x4 board,
        // cellSize is 1080 / 5 = 216 and the board is 864 pixels across.
        cellSize = screenWidth / (gridSize + 1)
        val mapSize = cellSize * gridSize
        val mapX = (screenWidth - mapSize) / 2
        val padX = toPx(this, 8f)
        // The frame is the board plus a small padding converted by toPx, so cells placed at
        // multiples of cellSize fit inside it.
        val frameSize = mapSize + padX
        binding.frameThree.layoutParams.width = frameSize
        binding.frameThree.layoutParams.height = frameSize
        binding.frameThree.requestLayout()

        fontScale = sharedPreferences.getFloat("pyxxlFontSize", 1f)
        binding.titleText.setOnClickListener(ClickActionListener(1, this))

        // The load runs in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed. loadCells needs gridSize and listIndex set above, and buildCellViews needs
        // the lists loadCells filled.
        lifecycleScope.launch {
            try {
                val allLevels = loadPyxxlData(this@PyxxlMainActivity, sharedPreferences)
                loadCells(this@PyxxlMainActivity, allLevels)
                // 生成视图（更新UI）
                buildCellViews()
            } catch (e: Exception) {
                // A failed load leaves the board empty, so it is logged and reported; leaving the
                // screen cancels the load, which needs no message.
                Log.e("日志", "pyxxl load failed", e)
                if (e !is CancellationException) showToast("加载失败,请稍后再试")
            }
        }

    }

    /**
     * Adds value to fontScale, clamps it, saves it and reapplies text sizes to views already in
     * both frames; for example 1.4 plus 0.2 gives 1.6, which is cut to 1.5.
     */
    fun changeFontSize(value: Float) {
        fontScale += value; if(fontScale>1.5f){fontScale=1.5f}; if(fontScale<0.3f){fontScale=0.3f}
        sharedPreferences.edit().putFloat("pyxxlFontSize", fontScale).apply()
        for (idx in 0 until binding.frameThree.childCount) {
            val cellView = binding.frameThree.getChildAt(idx)
            val pinyinText = cellView.findViewById<TextView>(R.id.valueText)
            val titleText = cellView.findViewById<TextView>(androidx.appcompat.R.id.up)
            // Children lacking either text view are skipped.
            if (pinyinText!=null&&titleText!=null){
                val text = pinyinText.text
                // Board cells use a base size of 16 on 4x4 and 12 on 6x6, scaled by fontScale.
                // Text longer than one character gets a size chosen by its length, so a
                // five-letter pinyin on 4x4 uses 11, and six letters or more use 9.
                when(gridSize){
                    4->{
                        pinyinText.setTextSize(toSp(this,16f*fontScale))
                        titleText.setTextSize(toSp(this,16f*fontScale))
                        if(text.length>1){
                            if(text.length>5){pinyinText.setTextSize(toSp(this,9f*fontScale));titleText.setTextSize(toSp(this,9f*fontScale))}
                            else if(text.length>4){pinyinText.setTextSize(toSp(this,11f*fontScale));titleText.setTextSize(toSp(this,11f*fontScale))}
                            else {pinyinText.setTextSize(toSp(this,13f*fontScale));titleText.setTextSize(toSp(this,13f*fontScale))}
                        }
                    }
                    else->{
                        pinyinText.setTextSize(toSp(this,12f*fontScale))
                        titleText.setTextSize(toSp(this,12f*fontScale))
                        if(text.length>1){
                            if(text.length>5){pinyinText.setTextSize(toSp(this,6.5f*fontScale));titleText.setTextSize(toSp(this,6.5f*fontScale))}
                            else if(text.length>4){pinyinText.setTextSize(toSp(this,8f*fontScale));titleText.setTextSize(toSp(this,8f*fontScale))}
                            else {pinyinText.setTextSize(toSp(this,10f*fontScale));titleText.setTextSize(toSp(this,10f*fontScale))}
                        }
                    }
                }
            }
        }
        // Result cards get fixed label and character sizes per board size, scaled by fontScale,
        // the same values buildCellViews sets.
        for (idx in 0 until binding.frameFour.childCount) {
            val cellView = binding.frameFour.getChildAt(idx)
            val pinyinText = cellView.findViewById<TextView>(R.id.labelText)
            val titleText = cellView.findViewById<TextView>(R.id.downText)
            if(gridSize==4){
                pinyinText.setTextSize(toSp(this,9f*fontScale))
                titleText.setTextSize(toSp(this,12f*fontScale))
            } else {
                pinyinText.setTextSize(toSp(this,6.5f*fontScale))
                titleText.setTextSize(toSp(this,10f*fontScale))
            }
        }
    }

    /**
     * Must run after loadCells, since it reads positions and texts from cells and okCells. It only
     * adds views, so a second call would stack duplicates in both frames.
     */
    private fun buildCellViews(){
        binding.title.setText("第${listIndex+1}题")
        binding.firstText.setText("请任意选择一个字或拼音，然后再选择对应正确的拼音或字")

        // The 6x6 board has smaller cells, so it gets smaller padding.
        cellPadding = toPx(this, if(gridSize==4)3f else 2f)
        for (cell in cells){
            val itemBinding = LayoutPyxxlCellButtonBinding.inflate(LayoutInflater.from(this))
            val container = itemBinding.rootLayout
            cell.view = container
            val lp = FrameLayout.LayoutParams(cellSize, cellSize)
            // x and y are grid coordinates set by loadCells, and multiplying by cellSize places
            // the view. With 216-pixel cells, the cell at x = 2, y = 1 sits 432 pixels right and
            // 216 down.
            lp.leftMargin = cell.x!! * cellSize
            lp.topMargin = cell.y!! * cellSize
            container.layoutParams = lp
            // The shadow inset is 1.2 times the text padding, so a cellPadding of 6 gives 7.2.
            val pad = (cellPadding * 1.2).toFloat()
            itemBinding.shadowView.padLeft = pad
            itemBinding.shadowView.padRight = pad
            itemBinding.shadowView.padTop = pad
            itemBinding.shadowView.padBottom = pad
            itemBinding.shadowView.invalidate()
            val dividerLp = itemBinding.dividerView.layoutParams as ConstraintLayout.LayoutParams
            dividerLp.setMargins(cellPadding, cellPadding*2, cellPadding, cellPadding)
            val pinyinText = itemBinding.upText
            val titleLp = pinyinText.layoutParams as ConstraintLayout.LayoutParams
            titleLp.setMargins(cellPadding, cellPadding, cellPadding, cellPadding)
            val valueText = itemBinding.valueText
            val pinyinLp = valueText.layoutParams as ConstraintLayout.LayoutParams
            // The value text gets a bottom margin of 2.5 times the padding, truncated to an int;
            // padding 6 gives 15.
            pinyinLp.setMargins(cellPadding, cellPadding, cellPadding, (cellPadding*2.5).toInt())
            valueText.transformationMethod = SingleLineTransformationMethod()
            pinyinText.transformationMethod = SingleLineTransformationMethod()
            when(gridSize){
                4->{
                    valueText.setTextSize(toSp(this, 16f*fontScale))
                    pinyinText.setTextSize(toSp(this, 16f*fontScale))
                    // A cell whose title equals its py, the pinyin half of a pair, shrinks by text
                    // length; the character half keeps the base size.
                    if(cell.py==cell.title){
                        val textSize = when{
                            cell.py.length>5->9f;cell.py.length>4->11f;else->13f
                        }
                        valueText.setTextSize(toSp(this, textSize*fontScale))
                        pinyinText.setTextSize(toSp(this, textSize*fontScale))
                    }
                }
                else->{
                    valueText.setTextSize(toSp(this, 12f*fontScale))
                    pinyinText.setTextSize(toSp(this, 12f*fontScale))
                    if(cell.py==cell.title){
                        val textSize = when{
                            cell.py.length>5->6.5f; cell.py.length>4->8f; else->10f
                        }
                        valueText.setTextSize(toSp(this, textSize*fontScale))
                        pinyinText.setTextSize(toSp(this, textSize*fontScale))
                    }
                }
            }
            // Both text views show the title, which is the pinyin for one cell of a pair and the
            // character for the other.
            valueText.text = cell.title
            pinyinText.text = cell.title
            // Each board cell gets its own dispatcher holding that cell.
            container.setOnClickListener(PyxxlClickDispatcher(this, cell, 0))
            binding.frameThree.addView(container)
        }

        // Result cards show the pinyin in labelText and the character in downText, hide upText,
        // and start invisible in frameFour at their own row-major positions.
        val okList = okCells
        Log.i("日志", "okList:${okList}")
        for (cell in okList) {
            val itemBinding = LayoutPyxxlCellButtonBinding.inflate(LayoutInflater.from(this))
            val container = itemBinding.rootLayout
            cell.view = container
            val lp = FrameLayout.LayoutParams(cellSize, cellSize)
            lp.leftMargin = cell.x!! * cellSize
            lp.topMargin = cell.y!! * cellSize
            container.layoutParams = lp
            val pad = (cellPadding * 1.2).toFloat()
            itemBinding.shadowView.padLeft = pad
            itemBinding.shadowView.padRight = pad
            itemBinding.shadowView.padTop = pad
            itemBinding.shadowView.padBottom = pad
            itemBinding.shadowView.invalidate()
            val dividerLp = itemBinding.dividerView.layoutParams as ConstraintLayout.LayoutParams
            dividerLp.setMargins(cellPadding, cellPadding*2, cellPadding, cellPadding)
            val pinyinText = itemBinding.upText
            val titleLp = pinyinText.layoutParams as ConstraintLayout.LayoutParams
            titleLp.setMargins(cellPadding, cellPadding, cellPadding, cellPadding)
            val valueText = itemBinding.valueText
            val pinyinLp = valueText.layoutParams as ConstraintLayout.LayoutParams
            pinyinLp.setMargins(cellPadding, cellPadding, cellPadding, (cellPadding*2.5).toInt())
            valueText.visibility = View.VISIBLE
            pinyinText.visibility = View.GONE

            val labelText = itemBinding.labelText
            labelText.visibility = View.VISIBLE
            val downText = itemBinding.downText
            downText.visibility = View.VISIBLE
            when (gridSize) {
                4 -> {
                    labelText.setTextSize(toSp(this, 9f * fontScale))
                    downText.setTextSize(toSp(this, 12f * fontScale))
                }

                else -> {
                    labelText.setTextSize(toSp(this, 6.5f * fontScale))
                    downText.setTextSize(toSp(this, 10f * fontScale))
                }
            }
            labelText.text = cell.py
            downText.text = cell.zi
            // Invisible rather than gone, so the card keeps its place in the layout.
            container.visibility = View.INVISIBLE
            binding.frameFour.addView(container)
        }
    }

    /**
     * Each time the screen returns, a VIP user has the banner removed. Otherwise a banner loads
     * into adsBox only when the config marks pyxxl ads as "show"; a null config or ads section
     * leaves no banner.
     */
    override fun onResume() {
        super.onResume()
        if (GG.vip) {
            GG.AdsProvider.getTtAdHolder(this).destroyBanner("YOUR_BANNER_AD_ID")
        } else {
            val config = GG.config;
            val pyxxlAds = config?.ads?.pyxxl
            if (pyxxlAds == "show") {
                GG.AdsProvider.getTtAdHolder(this)
                    .loadBanner(
                        this,
                        binding.adsBox,
                        "YOUR_BANNER_AD_ID"
                    )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner and the sound pool are released so neither outlives the
        // activity.
        GG.AdsProvider.getTtAdHolder(this).destroyBanner("YOUR_BANNER_AD_ID")
        SoundEffects.cancel()
    }


    companion object {
        const val defaultValue = 0

        /**
         * Takes this level's slice of the grade's entries and turns each entry into two board
         * cells and one result card. It then shuffles the board cells and assigns their grid
         * positions.
         */
        fun loadCells(activity: PyxxlMainActivity, list: List<PyBean>) {
            val count = activity.gridSize * activity.gridSize
            val pairCount = count / 2
            val listIndex = activity.listIndex
            // Levels below 10 take 8 entries each from the start; later levels take 18 each after
            // the first 80. Level 3 covers entries 24 to 31, and level 12 covers 116 to 133.
            val begin = if (listIndex < 10) {
                listIndex * 8
            } else {
                (listIndex - 10) * 18 + (10 * 8)
            }
            val end = begin + pairCount
            Log.i("日志","年级：${activity.grade}, 列表下标: ${activity.listIndex}, 格子${activity.gridSize} x ${activity.gridSize}, 格子总数: $count, 字总数：$pairCount, 截取起始索引: $begin, 结束索引: $end")
            val gradeList = list.filter { it.g == activity.grade }
            // The slice is cut at the end of the grade list. When begin is past the end, the error
            // is logged and the loop below adds nothing, leaving an empty board.
            var endIndex = minOf(end, gradeList.size)
            if (begin >= gradeList.size) {
                Log.e("日志", "startIndex $begin exceeds gradeList size ${gradeList.size}")
            }
            val okList = activity.okCells
            // A pair's three cells share the entry index as id until ids are reassigned below. The
            // two board cells differ only in their fourth argument, the pinyin for one and the
            // character for the other, and the result card has an empty one.
            for (index in begin until endIndex) {
                val pyBean = gradeList[index]
                activity.cells.add(CharacterCell(
                    index.toString(), pyBean.py, pyBean.zi, pyBean.py, 0, 0, false, null
                ))
                activity.cells.add(CharacterCell(
                    index.toString(), pyBean.py, pyBean.zi, pyBean.zi, 0, 0, false, null
                ))
                okList.add(CharacterCell(
                    index.toString(), pyBean.py, pyBean.zi, "", 0, 0, false, null
                ))
            }

            // The shuffle works on a copy. The first count shuffled cells (all of them when a short
            // grade gives fewer) get fresh ids and row-major positions; in a 4x4 grid, index 5
            // gives x = 1, y = 1.
            val shuffleList = activity.cells.toMutableList()
            shuffleList.shuffle()
            for (index in 0 until minOf(count, shuffleList.size)) {
                shuffleList[index].id = "id$index"
                shuffleList[index].x = index % activity.gridSize
                shuffleList[index].y = index / activity.gridSize
            }
            // Replaces the list rather than reordering it in place, so buildCellViews adds views
            // in shuffled order.
            activity.cells = ArrayList(shuffleList)
            // Result cards are numbered and placed in load order; 8 cards on a 4-wide board fill
            // rows 0 and 1.
            for (index in 0 until okList.size) {
                okList[index].id = index.toString()
                okList[index].x = index % activity.gridSize
                okList[index].y = index / activity.gridSize
            }
        }
    }
}
