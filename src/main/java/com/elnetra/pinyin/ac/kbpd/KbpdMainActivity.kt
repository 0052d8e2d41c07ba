/*
 * Shows the TitleList handed over in AppGlobals.extra as a four-column flexbox grid of ItemPair
 * tiles, and each tile plays its clip when tapped. A 自动播放 button inserted into linearLayout
 * switches a chained auto-play. autoPlay plays the tile at autoPlayIndex, and its audio callback
 * advances the index and calls autoPlay again. autoPlayEnabled is the shared switch: tile taps,
 * the button and onStop set or clear it, and clearing it ends the chain after the current clip.
 * onResume and onDestroy load or drop a banner ad depending on GG.vip and the config.
 */
package com.elnetra.pinyin.ac.kbpd

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.setMargins
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivityKbpdMainBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.addTextView
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.playCachedAudio
import com.elnetra.pinyin.kotlinext.spToPx
import app.bean.ItemPair
import app.bean.TitleList

class KbpdMainActivity: AppCompatActivity() {
    lateinit var binding: ActivityKbpdMainBinding
    private var category: TitleList? = null
    var listData: ArrayList<ItemPair> = arrayListOf()
    val itemMargin = (8f.dpToPx()).toInt()
    /**
     * Four columns share the screen width after five margins. For example, a 1080 px screen with a
     * 24 px margin gives (1080 - 120) / 4 = 240 px. The value is lazy because resources are not
     * ready at construction.
     */
    val itemWidth by lazy {
        (resources.displayMetrics.widthPixels - itemMargin * 5) / 4
    }

    /**
     * The adapter binds whatever listData holds at first access. onCreate replaces listData before
     * it first touches the adapter, so the grid shows the category's list.
     */
    val adapter by lazy {  ItemAdapter(this, listData) }
    var autoPlayEnabled = false
    var autoPlayIndex = 0
    /** Auto-play as screens.SwitchClickListener kind 2 names it: started, and start() from the first tile. */
    var started by this::autoPlayEnabled

    /**
     * This only resets the index. Nothing plays unless autoPlayEnabled (started) is already true.
     */
    fun start() {
        autoPlayIndex = 0
        autoPlay()
    }

    /**
     * Plays listData[autoPlayIndex], then calls itself from the audio callback for the next index.
     * It stops when auto-play is turned off or no tile is laid out at that adapter position.
     */
    fun autoPlay() {
        if (!autoPlayEnabled) return
        val itemPair = listData[autoPlayIndex]
        val tile = binding.recyclerView.layoutManager?.findViewByPosition(autoPlayIndex) ?: return

        val animatorX1 = ObjectAnimator.ofFloat(tile, "scaleX", 0.8f)
        val animatorY1 = ObjectAnimator.ofFloat(tile, "scaleY", 0.8f)
        val animatorX2 = ObjectAnimator.ofFloat(tile, "scaleX", 1.0f)
        val animatorY2 = ObjectAnimator.ofFloat(tile, "scaleY", 1.0f)
        val pulse = AnimatorSet().apply {
            play(animatorX1).with(animatorY1)
            play(animatorX2).after(animatorY1)
            play(animatorX2).with(animatorY2)
            duration = 400L
        }
        pulse.start()


        // 播放
        val disc = tile.findViewById<ImageFilterView>(R.id.ivAnim)
        val animation = disc.background as AnimationDrawable
        animation.isOneShot = false
        animation.start()
        val tv = binding.kbpdConstraintLayout.addTextView(itemPair.n)
        val url = GG.config?.kbpy?.root_url.let {
            if (it.isNullOrEmpty())  "https://cdn.example/a01/kbpy_v4/"  else it
        }
        val path = "$url${itemPair.k}.mp3"
        // The callback also runs the next step. Because autoPlay checks autoPlayEnabled on entry,
        // turning auto-play off mid-clip lets the current clip finish and then stops the chain.
        playCachedAudio(this, itemPair.k, path) {
            animation.isOneShot = true
            binding.kbpdConstraintLayout.removeView(tv)
            // The chain stops at the last tile. For example, with 5 items it plays indices 0 to 4
            // and leaves autoPlayIndex at 4.
            if (autoPlayIndex < listData.size-1){
                autoPlayIndex ++
                autoPlay()
            }
        }
    }

    /**
     * Binds each ItemPair into an item_kbpd_pinyin tile, setting its text, fixed width and tap
     * listener.
     */
    class ItemAdapter(protected val activity: KbpdMainActivity, list: ArrayList<ItemPair>) :
        BaseQuickAdapter<ItemPair, BaseViewHolder>(R.layout.item_kbpd_pinyin, list) {

        override fun convert(holder: BaseViewHolder, item: ItemPair) {

            val tvName = holder.getView<TextView>(R.id.tvName)
            // Longer text gets a smaller size: 1 or 2 characters use 40sp, 3 use 36sp and more use
            // 34sp. The value is converted to pixels, so it is applied in px units.
            tvName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (if (item.n.length < 3) 40f
                else if (item.n.length == 3) 36f
                else 34f).spToPx().toFloat()
            )
            holder.setText(R.id.tvName, item.n)

            val layoutParams = FlexboxLayoutManager.LayoutParams(activity.itemWidth, WRAP_CONTENT)
            layoutParams.minWidth = activity.itemWidth
            layoutParams.maxWidth = activity.resources.displayMetrics.widthPixels
            // Only the top and right margins are set, each equal to itemMargin.
            layoutParams.setMargins(0, activity.itemMargin, activity.itemMargin, 0)
            holder.itemView.layoutParams = layoutParams
            // A new listener is made on every bind, so it always holds the holder and item
            // currently shown.
            holder.itemView.setOnClickListener(KbpdItemPlayListener(activity, holder, item))
        }
    }
    companion object {
        val ZERO = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKbpdMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extra, setup ends here, leaving an empty grid and no 自动播放 button.
        category = (AppGlobals.extra ?: return) as TitleList
        binding.navBar.title = category?.title

        listData = category?.list as ArrayList<ItemPair>
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.recyclerView.setLayoutManager(layoutManager)

        binding.recyclerView.setAdapter(adapter)
        val autoPlay = TextView(this).apply {
            text = "自动播放"
            textSize = 20f
            setTextColor(Color.BLACK)
            setBackgroundResource(R.drawable.dynamic_umbrella_bg)
            setGravity(Gravity.CENTER)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 56f.dpToPx().toInt()).apply {
                setMargins(16f.dpToPx().toInt())
            }
            // 切换自动播放状态
            setOnClickListener {
                // The button's selected state is the auto-play switch. Both turning it on and
                // turning it off reset the index, so each start begins from the first tile.
                it.isSelected = !it.isSelected
                this@KbpdMainActivity.autoPlayEnabled = it.isSelected
                this@KbpdMainActivity.autoPlayIndex = 0
                if (it.isSelected) this@KbpdMainActivity.autoPlay()
            }
        }
        // Index 1 places the button second in linearLayout. KbpdItemPlayListener reaches it as
        // getChildAt(1) to deselect it.
        binding.linearLayout.addView(autoPlay, 1)
    }

    // 在Activity中显示
    override fun onResume() {
        super.onResume()
        // VIP users get any existing banner destroyed and never load a new one.
        if (GG.vip){
            GG.AdsProvider.ttAdHolder(this).destroyBanner("YOUR_AD_SLOT_ID")
            return
        }
        // A banner loads only when the config's ads.kbpd is exactly "show". A null config shows
        // none.
        if (GG.config?.ads?.kbpd == "show"){
            GG.AdsProvider.ttAdHolder(this).loadBanner(this, binding.adsBox, "YOUR_AD_SLOT_ID")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        GG.AdsProvider.ttAdHolder(this).destroyBanner("YOUR_AD_SLOT_ID")
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops auto-play after the clip that is playing. The button keeps its
        // selected state.
        autoPlayEnabled = false
    }
}
