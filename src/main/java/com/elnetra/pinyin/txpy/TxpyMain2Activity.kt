/*
 * Shows one group of practice items in a grid and lets the user fill blank syllable cells from an
 * on-screen keyboard. onCreate reads the group index and grade from the intent, then slices
 * GG.selectedItems into listData in groups of GG.LEVEL_LIMIT; when that list is empty it first
 * loads cached or remote items filtered by grade. currIndex names the item being edited, with -1
 * meaning none. The keyboard callback changes that item's pi rows and calls fillRows, which
 * rebuilds the left and right panels through createCell and refills selectedCells. nextGroup and
 * clearViews reset this editing state when another group is shown.
 */
package com.elnetra.pinyin.txpy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.MenuClickListener
import com.elnetra.pinyin.screens.ActionClickListener as PageClickListener
import com.elnetra.pinyin.screens.ViewActionListener
import com.elnetra.pinyin.ac.subac.ActionClickListener
import com.elnetra.pinyin.databinding.ActivityTxpyMain2Binding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.spToPx
import com.elnetra.pinyin.ktl.net.RetrofitClient

import app.bean.ItemInfo
import app.bean.TxpyItem
import app.clicks.DispatchClickListener
import app.clicks.SwitchClickListener
import kotlinx.coroutines.flow.MutableStateFlow

class TxpyMain2Activity : AppCompatActivity() {
    lateinit var binding: ActivityTxpyMain2Binding
    /**
     * Zero-based group number; the group's first item is listIndex * GG.LEVEL_LIMIT in
     * GG.selectedItems.
     */
    var listIndex: Int = DEFAULT_INDEX
    var typeface: Typeface? = null
    var showPinyin = false
    /**
     * Half the screen width after 6 × 8dp of spacing, e.g. (1080 - 6 × 24) / 2 = 468px on a
     * 1080px, 3x-density screen; the grid cell height and the blank-cell width are both derived
     * from it.
     */
    val itemWidth by lazy {
        (resources.displayMetrics.widthPixels - 6 * 8f.dpToPx()) / 2
    }
    val listData = arrayListOf<TxpyItem>()
    /**
     * Index into listData of the item being edited; while it is -1 the keyboard callback does
     * nothing.
     */
    var currIndex = -1
    /**
     * Only used to filter items by their g value when they have to be fetched.
     */
    var grade = 1
    /** The group on screen (0-based); startPos..endPos are the grade's first and last group. */
    val currentNum = MutableStateFlow(DEFAULT_INDEX)
    var startPos = DEFAULT_INDEX
    var endPos = DEFAULT_INDEX
    /**
     * Holds only the blank cells (symbol "0") created by the latest fillRows; the delete key reads
     * their isSelected flag.
     */
    val selectedCells = arrayListOf<TextView>()
    companion object{
        const val DEFAULT_INDEX = 0

        // Builds one panel cell. Its tag "row_column" lets the delete handler map the view back to
        // pi[row][column]. Blank cells get the rounded background, the fixed-width params, a click
        // listener and a place in selectedCells. Other cells are black on white and wrap their
        // text. Here the choice depends on symbol alone, unlike the grid, which also checks the
        // tone.
        fun createCell(activity: TxpyMain2Activity, blankParams: LinearLayout.LayoutParams,
                       wrapParams: LinearLayout.LayoutParams,
                       item: PinyinUtils.PinyinItem,
                       row: Int,
                       column: Int
        ): TextView {// 创建单元格
            val cell = TextView(activity).apply {
                text = item.tone
                textSize = 12f.dpToPx()
                gravity = Gravity.CENTER
                tag = "${row}_$column" // 保存行列位置
                typeface = activity.typeface

                if (item.symbol == "0") {
                    setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.color_9B5C00
                        )
                    )
                    setBackgroundResource(R.drawable.shape_bg_yuanjiao)
                    this.layoutParams = blankParams
                    activity.selectedCells.add(this)
                    setOnClickListener(ActionClickListener(2, activity, this))
                } else {
                    setTextColor(Color.BLACK)
                    setBackgroundColor(Color.WHITE)
                    this.layoutParams = wrapParams
                }
            }
            return cell
        }
    }
    /**
     * Lazy and backed by listData itself, so code that clears or adds to listData only needs
     * notifyDataSetChanged afterwards.
     */
    val adapter by lazy {
        object : BaseQuickAdapter<TxpyItem, BaseViewHolder>(R.layout.item_txpy_grid, listData) {
            override fun convert(
                holder: BaseViewHolder,
                item: TxpyItem
            )
            {
                val activity = this@TxpyMain2Activity
                (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).apply {
                    // Positions 0 and 1 get a 16dp top margin and every later one 8dp; the height
                    // equals itemWidth.
                    topMargin = (if (holder.layoutPosition < 2) 16f else 8f).dpToPx().toInt()
                    height = itemWidth.toInt()
                }
                // Width of an empty blank in the grid, e.g. 468 / 11 = 42px.
                val itemSize = (itemWidth/11).toInt()
                val blankParams = LinearLayout.LayoutParams(itemSize, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(4, 0, 4, 0)
                    gravity = Gravity.CENTER
                }
                val wrapParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(4, 0, 4, 0)
                    gravity = Gravity.CENTER
                }

                var llt = holder.getView<LinearLayout>(R.id.llt_left)
                // Holders are recycled, so syllable views left from a previous item must be
                // removed before new ones are added.
                llt.removeAllViews()
                item.pi.get(0).forEach { syllable ->
                    val view = TextView(holder.itemView.context).apply {
                        text = syllable.tone
                        textSize = 6f.spToPx()
                        val sym = syllable.symbol
                        setTextColor(
                            if (sym == "0")
                                ContextCompat.getColor(activity, R.color.color_9B5C00)
                            else
                                Color.GRAY)
                        gravity = Gravity.CENTER
                        typeface = activity.typeface
                        setPadding(0,0,0,8)

                        if (sym == "0") {
                            setBackgroundResource(R.drawable.shape_bg_yuanjiao)
                        }else{
                            setBackgroundColor(Color.WHITE)
                        }
                        // Only a blank that is still empty gets the fixed width; a filled blank
                        // wraps its text, as a given cell does.
                        this.layoutParams = (if(sym=="0" && syllable.tone == ""){
                            blankParams
                        }else {
                            wrapParams
                        })
                    }
                    llt.addView(view)
                }
                // The same build as the left row, applied to pi[1].
                llt = holder.getView<LinearLayout>(R.id.llt_right)
                llt.removeAllViews()
                item.pi.get(1).forEach { syllable ->
                    val view = TextView(holder.itemView.context).apply {
                        text = syllable.tone
                        textSize = 6f.spToPx()
                        val sym = syllable.symbol
                        setTextColor(
                            if (sym == "0")
                                ContextCompat.getColor(activity, R.color.color_9B5C00)
                            else
                                Color.GRAY)
                        gravity = Gravity.CENTER
                        typeface = activity.typeface
                        setPadding(0,0,0,8)

                        if (sym == "0") {
                            setBackgroundResource(R.drawable.shape_bg_yuanjiao)
                        }else{
                            setBackgroundColor(Color.WHITE)
                        }
                        this.layoutParams = (if(sym=="0" && syllable.tone == ""){
                            blankParams
                        }else {
                            wrapParams
                        })
                    }
                    llt.addView(view)
                }
                holder.setText(R.id.tv_left, item.zi.get(0))
                holder.setText(R.id.tv_right, item.zi.get(1))
                holder.setText(R.id.char_txt, item.py)
                holder.setVisible(R.id.char_txt, activity.showPinyin)
                // A ri of "1" picks one star image and any other value the other; an empty ri
                // hides the star altogether.
                holder.setImageResource(R.id.iv_star, if(item.ri == "1")R.mipmap.txt_star2 else R.mipmap.txt_star1)
                holder.setVisible(R.id.iv_star, item.ri != "")

                holder.itemView.setOnClickListener(MenuClickListener(5, activity, holder))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTxpyMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding){
            navBar.title = "填写拼音"
            separatorView.setOnClickListener(PageClickListener(6, this@TxpyMain2Activity))
        }

        // Both extras fall back to defaults, group 0 and grade 1, when they are absent.
        listIndex = intent.getIntExtra("listIndex", DEFAULT_INDEX)
        grade = intent.getIntExtra("grade", 1)

        binding.recyclerView.adapter = adapter

        with(binding){
            titleText.setOnClickListener(SwitchClickListener(2, this@TxpyMain2Activity))
            dividerView.setOnClickListener(TxpyMain2ClickListener())
            subtitleText.setOnClickListener(DispatchClickListener(3, this@TxpyMain2Activity))
            iconImage.setOnClickListener(ViewActionListener(4, this@TxpyMain2Activity))
        }
        // Receives each key as a string. "-1" deletes a tone; any other key is written into the
        // first empty tone of the current item.
        Keyboard(resources.displayMetrics.widthPixels, binding.keyboard, keyPressed@{
            val wordIndex = currIndex
            if(wordIndex>=0) {
                val item = listData.get(wordIndex)
                val data = item.pi
                // Stays true when a branch exits through return@loop. It is set to false only when
                // both scans finish without finding a cell.
                var changed = true
                run loop@{
                    if(it=="-1"){
                        // 先清空选中的单元格，否则清空最后一个已填写的单元格
                        var selectedTag = ""
                        var hasSelection = false
                        for (v in selectedCells) {
                            if (v.isSelected) {
                                selectedTag = v.tag.toString()
                                hasSelection = true
                                break
                            }
                        }
                        // fillRows marks the first empty blank as selected, so without further
                        // selection changes this points at an empty cell.
                        if (hasSelection && selectedTag.isNotEmpty()) {
                            try {
                                // Tags are "row_column" as set in createCell, so position[0] picks
                                // the pi row and position[1] the place within it. A bad tag
                                // throws and falls through to the fallback.
                                val position = selectedTag.split("_")
                                val cell = listData.get(currIndex).pi.get(position[0].toInt()).get(position[1].toInt())
                                // A selected cell that is already empty falls through to the
                                // backward scan, which clears the last filled blank instead.
                                if(!cell.tone.isBlank()){
                                    val n = listData.get(currIndex).pi.get(position[0].toInt()).get(position[1].toInt())
                                    n.tone = ""
                                    // fillRows is called here directly because return@keyPressed
                                    // skips the changed check below.
                                    fillRows(item)
                                    return@keyPressed
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Scans from the end: row 1 right to left, then row 0. It clears only
                        // blanks (symbol "0") that hold a tone.
                        for (i in data.size-1 downTo 0) {
                            for (j in data.get(i).size-1 downTo 0) {
                                val cell = data.get(i).get(j)
                                if (cell.symbol == "0" && cell.tone != "") {
                                    val n = listData.get(currIndex).pi.get(i).get(j)
                                    n.tone = ""
                                    return@loop
                                }
                            }
                        }
                    }else {
                        // Scans row 0 and then row 1 from the left. Any cell with an empty tone is
                        // filled, whatever its symbol.
                        for ((index, pinyinChars) in data.withIndex()) {
                            for ((j, v) in pinyinChars.withIndex()) {
                                if (v.tone == "") {
                                    val n = listData.get(currIndex).pi.get(index).get(j)
                                    n.tone = it
                                    return@loop
                                }
                            }
                        }
                    }
                    // 没有单元格被修改，无需刷新
                    changed = false
                }
                if(changed) {
                    fillRows(item)
                }
            }
        })

        // On older API levels typeface stays null, and the cells that assign it fall back to the
        // default typeface.
        if (Build.VERSION.SDK_INT >= 26) {
            typeface = androidx.appcompat.app.PinyinFont.load(resources)
        }

        val itemsPerGroup = GG.LEVEL_LIMIT
        // E.g. listIndex 2 with a limit of 10 gives the range 20 until 30.
        val startIndex = listIndex * itemsPerGroup
        val endIndex = startIndex + itemsPerGroup

        listData.clear()
        currentNum.value = listIndex
        // Index of the last group, e.g. 25 items / 10 per group gives (25 - 1) / 10 = 2. With 0
        // items it is (0 - 1) / 10 = 0, since integer division truncates toward zero.
        endPos = (GG.selectedItems.size - 1) / itemsPerGroup
        if (GG.selectedItems.size > 0){
            // Clamps the end of the last, shorter group, e.g. 25 items and group 2 give
            // subList(20, 25).
            val pageEnd = if(endIndex>GG.selectedItems.size){GG.selectedItems.size}else{endIndex};
            GG.selectedItems.subList(startIndex, pageEnd).forEach { item ->
                listData.add(TxpyItem(
                    item.id.toString(),
                    item.g,
                    item.p,
                    PinyinUtils.splitChars(item.c),
                    PinyinUtils.parseSyllables(item))
                )
            }
        }else {
            // A missing config or version gives 1, which is passed to getCacheData along with the
            // txpy request.
            val apiVersion = GG.config?.api_v?.txpy ?: 1
            val type = reflect.TypeHelper.parameterized(List::class.java, ItemInfo::class.java).type
            getCacheData(this, "txpy", apiVersion, RetrofitClient.api.getTxpy(), type){ list ->
                list?.let {
                    // Compares g and grade as strings and replaces the shared GG.selectedItems, so
                    // nextGroup later slices this filtered list.
                    GG.selectedItems = ArrayList(it.filter{ item -> item.g.toString() == grade.toString() })

                    val pageEnd = if(endIndex>GG.selectedItems.size){GG.selectedItems.size}else{endIndex};
                    // Recomputed because the list has only just been filled; the value set above
                    // came from the empty list.
                    endPos = (GG.selectedItems.size - 1) / itemsPerGroup
                    GG.selectedItems.subList(startIndex, pageEnd).forEach { item ->
                        listData.add(TxpyItem(
                            item.id.toString(),
                            item.g,
                            item.p,
                            PinyinUtils.splitChars(item.c),
                            PinyinUtils.parseSyllables(item))
                        )
                    }
                    // Items arrive in a callback after the adapter is attached, so the grid has to
                    // be told to redraw.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Opens the group after [num] (the result dialog's "next group"): its items, minus any of
     * [ids] already shown, unjudged and with the answers hidden again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun nextGroup(num: Int, ids: Set<String>) {
        // Later steps use listIndex and currentNum, which now point to the next group.
        listIndex = num + 1
        currentNum.value = listIndex
        val startIndex = listIndex * GG.LEVEL_LIMIT
        // minOf clamps the end of a final, shorter group.
        val endIndex = minOf(startIndex + GG.LEVEL_LIMIT, GG.selectedItems.size)
        listData.clear()
        // Items whose id is in ids are skipped, so the group can show fewer than GG.LEVEL_LIMIT
        // items.
        GG.selectedItems.subList(startIndex, endIndex).filter { it.id.toString() !in ids }.forEach { item ->
            listData.add(TxpyItem(item.id.toString(), item.g, item.p,
                PinyinUtils.splitChars(item.c), PinyinUtils.parseSyllables(item)))
        }
        showPinyin = false
        // Also sets currIndex to -1, so keys do nothing until an item is opened again.
        clearViews()
        adapter.notifyDataSetChanged()
        // Returns the scroll view to the top for the new group.
        binding.scrollView.scrollTo(0, 0)
    }

    fun clearViews() {
        binding.leftPanel.removeAllViews()
        binding.rightPanel.removeAllViews()
        binding.contentLayer.visibility = View.GONE
        // Without this, the keyboard would keep editing an item from the previous listData.
        currIndex = -1
    }

    /**
     * Rebuilds both panels from the item's pi rows. Row 0 goes to leftPanel and row 1 to
     * rightPanel, with tags matching those pi indexes. The first empty blank is then marked
     * selected for the delete key. Blank cells here are 30dp wide, e.g. 90px at 3x density.
     */
    fun fillRows(txpy: TxpyItem) {
        // 创建最小化的布局参数
        val itemSize = 30f.dpToPx().toInt()
        val blankParams = LinearLayout.LayoutParams(itemSize, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(4, 0, 4, 0)
            gravity = Gravity.CENTER
        }
        val wrapParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(4, 0, 4, 0)
            gravity = Gravity.CENTER
        }

        // createCell adds each blank to this list, so it is cleared first to drop views from the
        // previous build.
        selectedCells.clear()

        binding.leftPanel.removeAllViews()

        for (j in 0..<txpy.pi.get(0).size) {
            val cell = createCell(this, blankParams, wrapParams, txpy.pi.get(0).get(j), 0, j)
            binding.leftPanel.addView(cell)
        }

        binding.rightPanel.removeAllViews()

        for (j in 0..<txpy.pi.get(1).size) {
            val cell = createCell(this, blankParams, wrapParams, txpy.pi.get(1).get(j), 1, j)
            binding.rightPanel.addView(cell)
        }

        // Selects at most one cell, the first empty blank in left-to-right order; if every blank
        // is filled, none is selected.
        for(cell in selectedCells){
            if (cell.text.isNullOrBlank() == true) {
                cell.isSelected = true
                break
            }
        }
    }
}
