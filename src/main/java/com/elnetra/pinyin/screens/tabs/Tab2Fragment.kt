/*
 * Shows a grade's units as a two-column grid of cards, with one full-width ad footer slot after
 * the first ten cards. loadData fetches all items through the cached network call and keeps those
 * of the current grade. refreshList then splits them into units and reads each unit's saved score
 * from preferences. It turns the scores into listData and notifies the adapter. The adapter reads
 * listData and footerPosition on every bind, so both must change together before any notify.
 */
package com.elnetra.pinyin.screens.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bean.ItemInfo
import app.bean.LevelGridItem
import com.google.gson.reflect.TypeToken
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.DialogClickListener
import com.elnetra.pinyin.ac.pyscy.SwitchClickListener
import com.elnetra.pinyin.databinding.FragmentTab2Binding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import app.clicks.LoadingDialog

class Tab2Fragment : Fragment() {
    lateinit var binding: FragmentTab2Binding

    /**
     * Card models in display order; the adapter maps adapter positions back into this list around
     * the footer.
     */
    val listData = ArrayList<LevelGridItem>()


    var grade = 1
    /**
     * Only the current grade's items, replaced whole by loadData; refreshList uses just their
     * count.
     */
    var items = ArrayList<ItemInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        if (items.isEmpty()) {
            return
        }
        // One unit per LEVEL_LIMIT items, rounded up: with a limit of 10, 25 items give 3 units.
        var unitCount = ceil(items.size.toDouble() / GG.LEVEL_LIMIT).toInt()

        val key = GG.txpyLevelSpKey(grade)
        // Scores are stored as one comma-separated string per grade; "-1" marks a unit with no
        // score yet.
        val stars = getPrefs().getString(key, "") ?: ""
        var starList = if (stars.isEmpty()) {
            List(unitCount) { "-1" }.toMutableList()
        } else
            stars.split(",").toMutableList()
        // Pads a short saved list so every unit gets a card; a longer saved list is kept and
        // yields more cards than units.
        if (starList.size < unitCount) {
            starList.addAll(List(unitCount - starList.size) { "-1" })
        }
        listData.clear()
        starList.forEachIndexed { index, s ->
            val score = s.toInt()
            // State 2 means scored, 1 means unscored but the previous unit is scored, 0 otherwise.
            // For "8,-1,-1" the states are 2, 1, 0.
            val state = if (score > -1) 2 else if (score == -1) {
                if (index > 0 && starList[index - 1].toInt() > -1) 1 else 0
            } else 0
            listData.add(
                LevelGridItem(
                    "第${index + 1}单元",
                    GG.gradeNames?.get(grade - 1),
                    state,
                    when (score) {
                        // Scores not listed here, including 0 and -1, all map to "C-".
                        3 -> "C"
                        5 -> "B-"
                        6 -> "B"
                        7 -> "B+"
                        8 -> "A-"
                        9 -> "A"
                        10 -> "A+"
                        else -> "C-"
                    })
            )
        }
        adapter.notifyDataSetChanged()

    }


    companion object {
        /**
         * Differs from the adapter's card viewType of 1, so footer and card holders are never
         * recycled into each other.
         */
        const val TYPE_FOOTER = 0
    }

    // The ad footer follows the tenth card, or the last card when there are fewer than 10.
    val footerPosition get() = minOf(10, listData.size)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTab2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rereads the saved scores on every resume, so scores written while the fragment was away
        // show without a reload.
        refreshList()
        if (GG.vip) {
            GG.AdsProvider.getTtAdHolder(requireActivity())
                .destroyNative("YOUR_AD_SLOT_ID")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textView.setOnClickListener(DialogClickListener(7, this))
        binding.recyclerView.adapter = adapter
        // The ad footer spans both columns
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == footerPosition) 2 else 1
                }
            }

        // grade is 1-based, so gradeNames is read at grade - 1.
        grade = getPrefs().getInt("txpy_last_grade", 1)
        binding.textView.text = GG.gradeNames?.get(grade - 1) ?: ""
        loadData(grade.toString())
    }

    fun loadData(gradeStr: String) {
        val dialog = LoadingDialog(requireActivity()).showWithDelay(8000L)
        // Gson needs the runtime List<ItemInfo> type, because the generic type argument is erased.
        val type = TypeToken.getParameterized(List::class.java, ItemInfo::class.java).type
        // Passes the cache key, the configured version and the network call to getCacheData; the
        // lambda gets the parsed list, or null.
        requireActivity().getCacheData(
            "txpy",
            GG.config?.api_v?.txpy,
            RetrofitClient.api.getTxpy(),
            type
        ) { data: List<ItemInfo>? ->
            data?.let { all ->
                items = all.filter { it.g.toString() == gradeStr }
                    .toCollection(ArrayList())
                refreshList()
            }
            // Dismissed whether or not data arrived; the dialog may be null, hence the safe call.
            dialog?.dismiss()
        }
    }

    /**
     * Half the screen width, less six 8dp margins, times 1.2. At 1080px wide and 3x density this
     * is (1080 - 144) / 2 * 1.2, truncated to 561px.
     */
    val itemHeight by lazy {
        ((resources.displayMetrics.widthPixels.toFloat() -
                dpToPx(8f) * 2 * 3)
                / 2 * 1.2).toInt()
    }

    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Taken from the first card bound, so the doubled outer margins are multiples of the
        // layout's own margin.
        var margin = 0
        val viewType = 1
        override fun getItemCount(): Int {
            // One extra slot for the footer; an empty list shows neither cards nor footer.
            return if (listData.size > 0) listData.size + 1 else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == footerPosition) {
                if (holder is FooterViewHolder && !GG.vip) {
                    if (GG.config?.ads?.ad2 == "show")
                        GG.AdsProvider.getTtAdHolder(requireActivity())
                            .loadNativeAd(
                                requireActivity(), holder.adsBox, "YOUR_AD_SLOT_ID"
                            )
                }
            } else {
                holder as ViewHolder
                // The first row gets a doubled top margin and cards near the end get a doubled
                // bottom margin. This pads the grid's outer edges.
                if (position < 2) {
                    val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
                    if (margin == 0) margin = layoutParams.leftMargin
                    layoutParams.setMargins(margin, margin * 2, margin, margin)
                } else if (position > listData.size - 3) {
                    val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
                    if (margin == 0) margin = layoutParams.leftMargin
                    layoutParams.setMargins(
                        margin, margin, margin, margin * 2
                    )
                }
                // Positions after the footer are shifted by one
                val newPosition = Ref.IntRef()
                newPosition.element = position
                if (position > 10) newPosition.element = position - 1
                val item = listData[newPosition.element]
                holder.titleView.text = item.title
                holder.subtitleView.text = item.subtitle
                holder.scoreView.text = item.score
                val constraintSet = ConstraintSet()
                // Both branches set the icon, subtitle and title bias, because recycled holders
                // keep the previous card's layout.
                if (item.score == "A+") {
                    holder.iconView.visibility = View.VISIBLE
                    holder.subtitleView.visibility = View.INVISIBLE
                    constraintSet.clone(holder.itemView as ConstraintLayout)
                    constraintSet.setVerticalBias(holder.titleView.id, 0.38f)
                    constraintSet.applyTo(holder.itemView as ConstraintLayout)
                } else {
                    holder.iconView.visibility = View.GONE
                    holder.subtitleView.visibility = View.VISIBLE
                    constraintSet.clone(holder.itemView as ConstraintLayout)
                    constraintSet.setVerticalBias(holder.titleView.id, 0.5f)
                    constraintSet.applyTo(holder.itemView as ConstraintLayout)
                }
                // The grade label is shown only for scored units.
                holder.scoreView.visibility = if (item.state == 2) View.VISIBLE else View.GONE

                holder.itemView.setOnClickListener(SwitchClickListener(3, this@Tab2Fragment, newPosition))

            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == footerPosition) TYPE_FOOTER else viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_FOOTER) FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_grid_footer, parent, false)
            )
            else ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_grid_card, parent, false)
            )
        }

        inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val adsBox: FrameLayout = itemView.findViewById(R.id.ads_box)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.title_itu)
            val subtitleView: TextView = itemView.findViewById(R.id.subtitle_itu)
            val scoreView: TextView = itemView.findViewById(R.id.score_tv)
            val iconView: ImageView = itemView.findViewById(R.id.icon_jb)

            /**
             * Fixes each card's height when the holder is created, so every card in a row has the
             * same height.
             */
            init {
                (itemView.layoutParams as GridLayoutManager.LayoutParams).height = itemHeight
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        GG.AdsProvider.getTtAdHolder(requireActivity()).destroyNative("YOUR_AD_SLOT_ID")
    }
}
