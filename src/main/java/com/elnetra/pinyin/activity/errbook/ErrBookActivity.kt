/*
 * Shows a list of previously wrong answers, choosing which stored cache to read from the "type"
 * extra. onCreate builds the views, attaches the adapter and, after a delay, sizes the
 * RecyclerView to the screen area below the nav bar. onResume rebuilds the shared items list from
 * the chosen cache on every resume, switches between the list and the empty-state views, then
 * tells the adapter to refresh. The adapter binds the same items list, sets each row's height from
 * itemWidth and picks an icon level from each item's count.
 */
package com.elnetra.pinyin.activity.errbook

import android.annotation.SuppressLint
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.bean.AnswerBean
import app.bean.PyscyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.SwitchClickListener
import com.elnetra.pinyin.databinding.ActivityErrBookBinding
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.util.DataCache
import reflect.TypeHelper

class ErrBookActivity : AppCompatActivity() {

    /**
     * Screen width minus four 16dp gaps, split into three; e.g. 1080 px at density 3 gives 16dp =
     * 48 px, (1080 − 192) / 3 = 296 px.
     */
    val itemWidth: Lazy<Int> = lazy {
        val screenWidth = resources.displayMetrics.widthPixels
        var leftWidth = screenWidth - 4 * 16f.dpToPx()
        (leftWidth / 3f).toInt()
    }
    /**
     * Bottom edge of the nav bar on screen; lazy, so whatever value the first read sees is kept
     * for the rest of the activity.
     */
    val topHeight: Lazy<Int> = lazy {
        val outLocation = intArrayOf(0, 0)
        binding.navBar.getLocationOnScreen(outLocation)
        outLocation[1] + binding.navBar.measuredHeight
    }
    /**
     * Set from the "type" extra; a null or unmatched value loads nothing, so onResume shows the
     * empty state.
     */
    var bookType: String? = null
    lateinit var binding: ActivityErrBookBinding
    /**
     * The adapter is built over this same list, so onResume mutates it in place rather than
     * replacing it.
     */
    val items = mutableListOf<ErrItem>()

    class PyszTypeToken : TypeHelper<List<AnswerBean>>()

    /**
     * Holds whichever AnswerBean cache onResume loaded last, either "PYSZ" or "SZTPY"; phraseStore
     * holds the "PYSCY" one.
     */
    var charStore: DataCache<AnswerBean>? = null
    var phraseStore: DataCache<PyscyBean>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErrBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Footer shows level 1 of its level-list background, the level label level 0.
        binding.footerText.background.let { d ->
            d as LevelListDrawable
            d.level = 1
        }
        binding.levelText.background.let { d ->
            d as LevelListDrawable
            d.level = 0
        }

        bookType = intent.getStringExtra("type")
        binding.recyclerView.adapter = adapter.value
        // Delayed so the nav bar has been laid out before topHeight reads its position; the list
        // then fills the rest of the screen height.
        binding.navBar.postDelayed({
            //计算出recyclerview的高度
            val params = binding.recyclerView.layoutParams
            params.height = resources.displayMetrics.heightPixels - topHeight.value
            binding.recyclerView.layoutParams = params
        }, 500)

        binding.timeText.setOnClickListener(SwitchClickListener(1, this))
        binding.titleText.setOnClickListener { finish() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        // Cleared first so returning to the activity does not append the same entries again.
        items.clear()
        when (bookType) {
            "pysz" -> {
                binding.navBar.title = "拼音识字错题本"
                val type = PyszTypeToken().type
                val cache = DataCache<AnswerBean>(this, "PYSZ", type)
                charStore = cache
                cache.load().forEach { bean ->
                    val item = ErrItem(bean.name, bean.errCount ?: 1)
                    items.add(item)
                }
            }
            "pyscy" -> {
                binding.navBar.title = "拼音识词语错题本"
                val type = TypeHelper.parameterized(MutableList::class.java, PyscyBean::class.java).type
                val cache = DataCache<PyscyBean>(this, "PYSCY", type)
                phraseStore = cache
                cache.load().forEach { bean ->
                    val item = ErrItem(bean.name, bean.errCount ?: 1)
                    items.add(item)
                }
            }
            "sztpy" -> {
                binding.navBar.title = "识字填拼音错题本"
                val type = TypeHelper.parameterized(MutableList::class.java, AnswerBean::class.java).type
                // This type also goes into charStore, since it stores AnswerBean too.
                val cache = DataCache<AnswerBean>(this, "SZTPY", type)
                charStore = cache
                cache.load().forEach { bean ->
                    val item = ErrItem(bean.answer, bean.errCount ?: 1)
                    items.add(item)
                }
            }
        }

        // With nothing to show, the list group hides and the empty text plus the closing title
        // appear instead.
        if (items.isEmpty()) {
            binding.groupLayer.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.divider.visibility = View.GONE
            binding.timeText.visibility = View.GONE
        } else {
            binding.groupLayer.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.timeText.visibility = View.VISIBLE
        }
        adapter.value.notifyDataSetChanged()

    }

    val adapter: Lazy<BaseQuickAdapter<ErrItem, BaseViewHolder>> = lazy {
        object : BaseQuickAdapter<ErrItem, BaseViewHolder>(R.layout.item_err, items) {
            override fun convert(holder: BaseViewHolder, item: ErrItem) {
                val lp = holder.itemView.layoutParams
                lp.height = itemWidth.value
                holder.setText(R.id.item_text, item.text)
                holder.getView<ImageView>(R.id.iv_err).drawable.let { d ->
                    d as LevelListDrawable
                    // Count below −1 gives level 1, above 1 gives level 0, anything from −1 to 1
                    // gives level 2; e.g. the default count 1 gives 2, count 3 gives 0.
                    d.level = if (item.count < -1) {
                        1
                    } else if (item.count > 1) {
                        0
                    } else {
                        2
                    }
                }
                // Set on every bind, so a recycled view's listener is replaced with one for its
                // current holder.
                holder.itemView.setOnLongClickListener(ItemLongClickListener(this@ErrBookActivity, holder))
            }

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
