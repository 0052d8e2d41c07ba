/*
 * Shows one page of two-character items with blank tone slots in a two-column grid, and lets the
 * user tap an item and type tones into its blanks on an on-screen keyboard. The page number and
 * grade come from the launching intent. Items come from GG.selectedItems, or from a cached
 * download filtered by grade, and are converted by PinyinUtils into TxpyItem rows in listData. The
 * grid adapter and the selection panel both draw from listData. showCharacters sets selectedIndex,
 * which the keyboard callback edits, so an item must be tapped before any key press; the footer's
 * look button sets showPinyin to reveal the answers.
 */
package com.elnetra.pinyin.txpy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.bean.ItemInfo
import app.bean.TxpyItem
import app.clicks.ClickActionListener
import app.clicks.SwitchClickListener
import com.google.gson.reflect.TypeToken
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.szbpd.ClickDispatcher
import com.elnetra.pinyin.databinding.ActivityTxpyMainBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.kotlinext.spToPx

/**
 * Owns the shared state (listData, selectedIndex, showPinyin) that the grid adapter, the selection
 * panel and the keyboard callback all read and write.
 */
class TxpyMainActivity : AppCompatActivity() {

    lateinit var binding: ActivityTxpyMainBinding
    /**
     * Zero-based page number that picks which slice of GG.selectedItems this screen shows.
     */
    var listIndex = 0
    /**
     * Grade used to filter freshly loaded items; it is not applied to an already populated
     * GG.selectedItems.
     */
    var grade = DEFAULT_GRADE

    lateinit var listAdapter: TxpyAdapter

    lateinit var layoutManager: SmoothGridLayoutManager
    /**
     * Half of the screen width after six 8dp gaps, e.g. 1080 px at density 3 gives (1080 - 144) /
     * 2 = 468 px; used as each card's height and as the base for blank slot widths.
     */
    val itemWidth: Float by lazy {
        val displayMetrics = resources.displayMetrics
        (displayMetrics.widthPixels - dpToPx(8f) * 6) / 2
    }
    val listData = ArrayList<TxpyItem>()
    /**
     * Stays null below Android O, so views then fall back to their default font.
     */
    var typeface: Typeface? = null
    /**
     * Once true, every card shows its answer and showCharacters stops opening the panel.
     */
    var showPinyin = false
    /**
     * Stays -1 until a card is tapped; the keyboard callback indexes listData with it directly.
     */
    var selectedIndex = NO_SELECTION

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTxpyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra defaults to the first page and to grade 1.
        listIndex = intent.getIntExtra(KEY_LIST_INDEX, INITIAL_INDEX)
        grade = intent.getIntExtra(KEY_GRADE, DEFAULT_GRADE)
        listAdapter = TxpyAdapter()
        layoutManager = SmoothGridLayoutManager()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = listAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        binding.dividerView.setOnClickListener(TxpyMainClickListener())
        binding.headerText.setOnClickListener(SwitchClickListener(HIDE_PANEL_CLICK, this))
        binding.iconImage.setOnClickListener(ClickActionListener(CLOSE_PANEL_CLICK, this))

        // The delete key clears the last filled blank; any other key fills the first empty slot.
        Keyboard(resources.displayMetrics.widthPixels, binding.keyboard) { tone ->
            val index = selectedIndex
            // Rows of the selected item; writes below go through listData to the same nested
            // objects.
            val list = listData[index].pi
            var refresh = false

            if (tone == KEY_DELETE) {
                loop@ for (i in list.indices.reversed()) {
                    for (j in list[i].indices.reversed()) {
                        val item = list[i][j]
                        // Only blank slots that already hold a tone are cleared; the reversed
                        // loops take the last one, e.g. if row 1 holds only empty blanks, the
                        // filled blank at the end of row 0 is cleared.
                        if (EMPTY_SYMBOL == item.symbol && item.tone != EMPTY_TONE) {
                            listData[index].pi[i][j].tone = EMPTY_TONE
                            refresh = true
                            break@loop
                        }
                    }
                }
            } else {
                loop@ for (i in list.indices) {
                    for (j in list[i].indices) {
                        // The first slot in row order with an empty tone is filled; if every slot
                        // is filled, nothing changes and refresh stays false.
                        if (list[i][j].tone == EMPTY_TONE) {
                            listData[index].pi[i][j].tone = tone
                            refresh = true
                            break@loop
                        }
                    }
                }
            }
            // Redraws only the selection panel; the grid card is not notified here.
            if (refresh) showCharacters(index)
        }

        typeface =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) resources.getFont(R.font.hanyiwentao) else null

        val itemsPerGroup = GG.LEVEL_LIMIT
        // Each page covers one group of GG.LEVEL_LIMIT items, e.g. with a limit of 10, listIndex 2
        // takes items 20 until 30; the last, shorter page ends at the selection's size.
        val startIndex = listIndex * itemsPerGroup
        val endIndex = startIndex + itemsPerGroup
        listData.clear()

        // A non-empty shared selection is reused as is; only an empty one triggers a load, which
        // replaces GG.selectedItems with the grade's items so later pages can slice it.
        if (GG.selectedItems.size > DEFAULT_LIST_SIZE) {
            GG.selectedItems.subList(startIndex, minOf(endIndex, GG.selectedItems.size)).forEach { item ->
                val id = item.id.toString()
                val grade = item.g
                val parent = item.p
                val zi = PinyinUtils.splitChars(item.c)
                val pin = PinyinUtils.parseSyllables(item)
                listData.add(TxpyItem(id, grade, parent, zi, pin))
            }
        } else {
            // Falls back to version 1 when the config or its txpy entry is null; the version is
            // passed with the cache key to getCacheData.
            val version = GG.config?.api_v?.txpy ?: 1
            // Builds the runtime List<ItemInfo> type that Gson needs to deserialize a generic
            // list.
            val type = TypeToken.getParameterized(List::class.java, ItemInfo::class.java).type
            getCacheData(this, KEY_TXPY, version, RetrofitClient.api.getTxpy(), type) { data ->
                if (data != null) {
                    // Compares the string forms of both grades, so only items whose grade prints
                    // the same as the requested one are kept.
                    val filtered = data.filter { it.g.toString() == grade.toString() }
                    GG.selectedItems = ArrayList(filtered)
                    GG.selectedItems.subList(startIndex, minOf(endIndex, GG.selectedItems.size)).forEach { item ->
                        val id = item.id.toString()
                        val grade = item.g
                        val parent = item.p
                        val zi = PinyinUtils.splitChars(item.c)
                        val pin = PinyinUtils.parseSyllables(item)
                        listData.add(TxpyItem(id, grade, parent, zi, pin))
                    }
                    // The rows arrive in the callback, after the adapter was attached with an
                    // empty list, so a full refresh is needed.
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Rebuilds the selection panel for one item: both tone rows as text views, the two characters,
     * then the panel is made visible. It assumes the item has at least two rows and two
     * characters.
     */
    fun showCharacters(selectedIndex: Int) {
        // After answers are revealed, this returns before anything else, so neither a card tap nor
        // a keyboard refresh redraws the panel.
        if (showPinyin) return

        this.selectedIndex = selectedIndex

        val item: TxpyItem = listData[selectedIndex]
        // Blank slots get a fixed 30dp width so an empty slot still leaves room to tap and see;
        // filled ones wrap their text.
        val blankParams = LinearLayout.LayoutParams(dpToPx(30f).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(4, 0, 4, 0)
            gravity = Gravity.CENTER
        }
        val wrapParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(4, 0, 4, 0)
            gravity = Gravity.CENTER
        }

        binding.leftPanel.removeAllViews()
        // Row 0 fills leftPanel and row 1 fills rightPanel, matching the primary and secondary
        // characters.
        for (t in item.pi[0]) {
            val view = TextView(this).apply {
                text = t.tone
                textSize = dpToPx(12f).toFloat()
                gravity = Gravity.CENTER
                typeface = this@TxpyMainActivity.typeface
                val symbol = t.symbol.toString()
                // Blank slots are drawn in red with a bordered background, fixed syllables in
                // black on white.
                setTextColor(if (symbol == EMPTY_SYMBOL) ContextCompat.getColor(this@TxpyMainActivity, R.color.stats_red) else Color.BLACK)
                if (symbol == EMPTY_SYMBOL) setBackgroundResource(R.drawable.node_border) else setBackgroundColor(Color.WHITE)
                layoutParams = if (symbol == EMPTY_SYMBOL) blankParams else wrapParams
            }
            binding.leftPanel.addView(view)
        }
        binding.rightPanel.removeAllViews()

        for (t in item.pi[1]) {
            val view = TextView(this).apply {
                text = t.tone
                textSize = dpToPx(12f).toFloat()
                gravity = Gravity.CENTER
                typeface = this@TxpyMainActivity.typeface
                val symbol = t.symbol.toString()
                setTextColor(if (symbol == EMPTY_SYMBOL) ContextCompat.getColor(this@TxpyMainActivity, R.color.stats_red) else Color.BLACK)
                if (symbol == EMPTY_SYMBOL) setBackgroundResource(R.drawable.node_border) else setBackgroundColor(Color.WHITE)
                layoutParams = if (symbol == EMPTY_SYMBOL) blankParams else wrapParams
            }
            binding.rightPanel.addView(view)
        }

        binding.primaryText.text = item.zi[0]
        binding.secondaryText.text = item.zi[1]
        binding.selectionPanel.visibility = View.VISIBLE
    }

    /**
     * Two-column grid whose only change is a slower smooth scroll.
     */
    inner class SmoothGridLayoutManager :
        GridLayoutManager(this@TxpyMainActivity, TxpyMainActivity.DEFAULT_SPAN_COUNT) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            val linearSmoothScroller: LinearSmoothScroller =
                object : LinearSmoothScroller(recyclerView.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        // Milliseconds per pixel, e.g. 150 / 480 dpi is about 0.31 ms per pixel,
                        // so 1000 px takes roughly 313 ms; null metrics divide by 1.
                        return 150f / (displayMetrics?.densityDpi ?: 1)
                    }
                }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * Binds one card per listData entry plus a trailing footer holding the send and look buttons.
     */
    inner class TxpyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val viewType = VIEW_TYPE_ITEM

        override fun getItemViewType(position: Int): Int {
            // Every position below listData.size is a card; the extra last position is the footer.
            return if (position < listData.size) viewType else VIEW_TYPE_FOOTER
        }

        override fun getItemCount(): Int {
            val size = listData.size
            // The extra slot is the footer, so even an empty list reports one item.
            return size + 1
        }

        inner class TxpyFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val sendView: TextView
            val lookView: TextView

            /**
             * Sets the footer width to the screen width minus 16dp.
             */
            init {
                (itemView.layoutParams as GridLayoutManager.LayoutParams).width =
                    (this@TxpyMainActivity.resources.displayMetrics.widthPixels - dpToPx(16f))
                        .toInt()
                sendView = itemView.findViewById(R.id.send)
                lookView = itemView.findViewById(R.id.look)
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val hanziView1: TextView
            val hanziView2: TextView
            val firstRowLayout: LinearLayout
            val secondRowLayout: LinearLayout
            val iconView: ImageView
            val answerView: TextView

            init {
                val lp = itemView.layoutParams
                // Card height equals itemWidth, giving roughly square cards.
                lp.height = itemWidth.toInt()
                hanziView1 = itemView.findViewById(R.id.tv1)
                hanziView2 = itemView.findViewById(R.id.tv2)
                firstRowLayout = itemView.findViewById(R.id.ll1)
                secondRowLayout = itemView.findViewById(R.id.ll2)
                iconView = itemView.findViewById(R.id.imageView)
                answerView = itemView.findViewById(R.id.answer)

                itemView.setOnClickListener {
                    // Opens the panel for the tapped card using its adapter position in the grid.
                    showCharacters(binding.recyclerView.getChildAdapterPosition(it))
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // While listData is empty, nothing is bound, so the footer buttons get no listeners
            // until data arrives.
            if (listData.size < 1) return

            when (holder) {
                is TxpyFooterViewHolder -> {
                    // Listeners are set again on every bind, replacing the previous ones.
                    holder.sendView.setOnClickListener(ClickDispatcher(this@TxpyMainActivity, holder, SEND_CLICK))
                    // Reveals all answers by rebinding every card with showPinyin set.
                    holder.lookView.setOnClickListener {
                        showPinyin = true
                        notifyDataSetChanged()
                    }
                }

                is ViewHolder -> {
                    val lp = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
                    // Positions 0 and 1 form the first row in the two-column grid and get the
                    // larger margin; the rest get 8dp.
                    val topMargin =
                        if (holder.layoutPosition < MARGIN_THRESHOLD) TOP_MARGIN_DP else BOTTOM_MARGIN_DP

                    lp.topMargin = dpToPx(topMargin).toInt()

                    if (position >= listData.size) return
                    val item = listData[position]

                    holder.hanziView1.text = item.zi[0]
                    holder.hanziView2.text = item.zi[1]
                    // Blank width is a float division of itemWidth by 11, e.g. 468 / 11 = 42.5,
                    // truncated to 42 px.
                    val blankParams =  LinearLayout.LayoutParams((itemWidth / BLANK_WIDTH_DIVISOR).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(4, 0, 4, 0)
                        gravity = Gravity.CENTER
                    }
                    val wrapParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(4, 0, 4, 0) }

                    wrapParams.gravity = Gravity.CENTER

                    holder.firstRowLayout.removeAllViews()

                    for (t in item.pi[0]) {
                        val view = TextView(holder.itemView.context).apply {
                            text = t.tone
                            textSize = spToPx(6f).toFloat()
                            val symbol = t.symbol.toString()
                            setTextColor(if (symbol == EMPTY_SYMBOL) ContextCompat.getColor(this@TxpyMainActivity, R.color.stats_red) else Color.GRAY)
                            gravity = Gravity.CENTER
                            typeface = this@TxpyMainActivity.typeface
                            setPadding(0, 0, 0, 8)
                            if (symbol == EMPTY_SYMBOL) setBackgroundResource(R.drawable.node_border) else setBackgroundColor(Color.WHITE)
                            // Unlike the panel, a card uses the fixed blank width only while the
                            // blank is still empty; a filled blank wraps its tone.
                            layoutParams = if (symbol == EMPTY_SYMBOL &&  t.tone == EMPTY_TONE) blankParams else wrapParams
                        }
                        holder.firstRowLayout.addView( view)
                    }

                    holder.secondRowLayout.removeAllViews()

                    for ( t in item.pi[1]) {
                        val view =  TextView(holder.itemView.context).apply {
                            text = t.tone
                            textSize = spToPx(6f).toFloat()
                            val symbol = t.symbol.toString()
                            setTextColor(if (symbol == EMPTY_SYMBOL) ContextCompat.getColor(this@TxpyMainActivity, R.color.stats_red) else Color.GRAY)
                            gravity = Gravity.CENTER
                            typeface = this@TxpyMainActivity.typeface
                            setPadding(0, 0, 0, 8)
                            if (symbol == EMPTY_SYMBOL) setBackgroundResource(R.drawable.node_border) else setBackgroundColor(Color.WHITE)
                            layoutParams = if (symbol == EMPTY_SYMBOL &&  t.tone == EMPTY_TONE) blankParams else wrapParams
                        }
                        holder.secondRowLayout.addView(view)
                    }

                    // An empty result means the item is not judged yet, so the icon is hidden.
                    val visibleIcon = item.ri != NOT_JUDGED

                    holder.iconView.visibility = if (visibleIcon) View.VISIBLE else View.GONE
                    // Only a result of "1" shows the true icon; any other non-empty result shows
                    // the false icon.
                    holder.iconView.setImageResource(if (item.ri == RIGHT_RESULT) R.drawable.icon_true else R.drawable.icon_false)

                    if (showPinyin) {
                        holder.answerView.visibility = View.VISIBLE
                        holder.answerView.text = item.py
                    } else {
                        holder.answerView.visibility = View.GONE
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The footer type maps to item_footer; any other type inflates a card.
            return if (viewType == VIEW_TYPE_FOOTER) {
                val footerView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
                TxpyFooterViewHolder(footerView)
            } else {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_txpy, parent, false)
                ViewHolder(view)
            }
        }
    }

    companion object {
        private const val DEFAULT_SPAN_COUNT = 2
        private const val DEFAULT_LIST_SIZE = 0
        /**
         * Marker for no tapped card yet.
         */
        private const val NO_SELECTION = -1
        const val INITIAL_INDEX = 0
        private const val VIEW_TYPE_FOOTER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val MARGIN_THRESHOLD = 2
        private const val TOP_MARGIN_DP = 16f
        private const val BOTTOM_MARGIN_DP = 8f
        private const val BLANK_WIDTH_DIVISOR = 11
        private const val KEY_LIST_INDEX = "listIndex"
        private const val KEY_GRADE = "grade"
        private const val DEFAULT_GRADE = 1
        private const val KEY_TXPY = "txpy"
        /**
         * Key value the keyboard passes for delete, handled apart from tone keys.
         */
        private const val KEY_DELETE = "-1"
        /**
         * Symbol value that marks a slot as a blank to be filled, compared against each slot's
         * symbol text.
         */
        private const val EMPTY_SYMBOL = "0"
        /**
         * Result value meaning an item has no verdict yet.
         */
        private const val NOT_JUDGED = ""
        private const val CLOSE_PANEL_CLICK = 3
        private const val HIDE_PANEL_CLICK = 3
        /**
         * Tone value of a blank that has not been filled.
         */
        private const val EMPTY_TONE = ""
        private const val SEND_CLICK = 2
        private const val RIGHT_RESULT = "1"
    }
}
