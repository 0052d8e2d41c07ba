/*
 * Shows a grid of pinyin items picked from `AppGlobals.pyData` by `AppGlobals.currentType`, plays
 * a cell's audio with a looping frame animation and a text overlay when the cell is tapped, and
 * loads or removes a native ad on resume. A header button starts an auto-play run. Each step of
 * that run animates the laid-out cell for `currentIndex`, plays its audio, and from the audio
 * callback advances the index and calls `autoPlay` again. `autoPlaying` and `currentIndex` are
 * shared between the button, `autoPlay`, `endAutoPlay` and `onStop`.
 */
package com.elnetra.pinyin.screens

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySmbBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.TypeItem
import com.elnetra.pinyin.kotlinext.addTextView
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getTypeTitle
import com.elnetra.pinyin.kotlinext.playLocalAudio
import com.elnetra.pinyin.kotlinext.spToPx

import app.bean.TypeData

import java.util.ArrayList

class SmbActivity : AppCompatActivity() {
    /**
     * Each cell is a square a quarter of the screen wide, for example 270 px on a 1080 px display,
     * so four cells fit per row.
     */
    private val itemWidth: Int by lazy { resources.displayMetrics.widthPixels / 4 }
    lateinit var bind: ActivitySmbBinding

    var items: MutableList<TypeData> = ArrayList()
    /**
     * Index into `items`, not an adapter position; the header row is added only when the child
     * view is looked up.
     */
    var currentIndex = 0
    var autoPlaying = false
    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySmbBinding.inflate(getLayoutInflater())
        setContentView(bind.root)
        bind.navBar.title = getTypeTitle(AppGlobals.currentType)
        // With no global data, or with a type outside the five listed, the grid is empty.
        items = if (AppGlobals.pyData == null) {
            ArrayList()
        } else {
            when (AppGlobals.currentType) {
                TypeItem.SMB -> AppGlobals.pyData?.shengmu as MutableList<TypeData>
                TypeItem.YMB -> AppGlobals.pyData?.yunmu as MutableList<TypeData>
                TypeItem.ZTRD -> AppGlobals.pyData?.zhengti as MutableList<TypeData>
                TypeItem.SDB -> AppGlobals.pyData?.sd_shengdiao as MutableList<TypeData>
                TypeItem.ZMB -> AppGlobals.pyData?.zimu as MutableList<TypeData>
                else -> ArrayList()
            }
        }
        // `mAdapter` is lazy and first created here, after `items` is assigned, so it is built
        // over the selected list rather than the initial empty one.
        bind.recyclerView.setAdapter(mAdapter)
        val view = TextView(this)
        view.text = "自动播放"
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
        view.setTextColor(0xFF000000.toInt())
        view.setBackgroundResource(R.drawable.zdbf_bg)
        view.gravity = Gravity.CENTER
        // Full-width header, 56 dp tall, with a 16 dp margin on every side.
        view.layoutParams = GridLayoutManager.LayoutParams(MATCH_PARENT, 56F.dpToPx().toInt()).apply {
            val m = 16F.dpToPx().toInt()
            setMargins(m, m, m, m)
        }
        view.setOnClickListener {
            // Taps during a run are ignored, so only one chain of audio callbacks advances
            // `currentIndex`.
            if (autoPlaying) return@setOnClickListener
            autoPlaying = true
            autoPlay()
        }
        mAdapter.apply {
            addHeaderView(view)
        }
    }
    val mAdapter by lazy {
        object : BaseQuickAdapter<TypeData, BaseViewHolder>(R.layout.item_smb, items){
            override fun convert(holder: BaseViewHolder, item: TypeData) {
                holder.getView<TextView>(R.id.var_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    if (item.zm.length < 3) 40F.spToPx() else if (item.zm.length == 3) 36F.spToPx() else 34F.spToPx()
                );
                holder.setText(R.id.var_tv, item.zm);
                val iv = holder.getView<ImageFilterView>(R.id.var_iv);
                // The image is hidden only for the exact label "v".
                if("v" == item.zm){
                    iv.visibility = View.GONE;
                }else{
                    iv.visibility = View.VISIBLE;
                }
                holder.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth);
                holder.itemView.setOnClickListener {
                    // The image background must be an `AnimationDrawable` for this cast. It loops
                    // until `ToastRemover`, run when playback ends, sets it back to one-shot and
                    // removes the overlay.
                    val background = holder.getView<ImageFilterView>(R.id.var_iv).background as AnimationDrawable
                    background.isOneShot = false
                    background.start()
                    val toastTv = bind.constraintLayout.addTextView(item.zm)
                    playLocalAudio(this@SmbActivity, item.url, ToastRemover(background, this@SmbActivity, toastTv))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // A run in progress stops at the next step, because `autoPlay` checks this flag first.
        autoPlaying = false
    }

    override fun onResume() {
        super.onResume()
        // VIP users get any native ad destroyed. Other users get one loaded into `adsBox` only
        // when the config's `smb` entry is "show"; a missing config shows none.
        if (GG.vip){
            GG.AdsProvider.getTtAdHolder(this).destroyNative("YOUR_AD_SLOT_ID")
        }else{
            val shouldShowAds = GG.config?.ads?.smb == "show";
            if (shouldShowAds) {
                GG.AdsProvider.getTtAdHolder(this)
                    .loadNativeAd(this, bind.adsBox, "YOUR_AD_SLOT_ID")

            }
        }
    }

    // Plays the current item, then moves on to the next one until the list ends.
    fun autoPlay() {
        if (!autoPlaying) return
        // An empty table has no item to play, and the run ends.
        val item = items.getOrNull(currentIndex) ?: return endAutoPlay()
        // The child is looked up by adapter position, past the header row; the run ends quietly
        // when that child is not laid out.
        val childAt = bind.recyclerView.layoutManager?.findViewByPosition(currentIndex + mAdapter.headerLayoutCount)?:return endAutoPlay()

        // `duration` = 400 applies to every child animator, so the cell shrinks to 0.8 over 400 ms
        // and then grows back to 1.0 over another 400 ms.
        val scaleXTo08 = ObjectAnimator.ofFloat(childAt, "scaleX", 0.8f)
        val scaleYTo08 = ObjectAnimator.ofFloat(childAt, "scaleY", 0.8f)

        val scaleXTo10 = ObjectAnimator.ofFloat(childAt, "scaleX", 1.0f)
        val scaleYTo10 = ObjectAnimator.ofFloat(childAt, "scaleY", 1.0f)

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXTo08).with(scaleYTo08)
        // Together with the next line, both grow animators start only after the shrink finishes.
        animatorSet.play(scaleXTo10).after(scaleYTo08)
        animatorSet.play(scaleXTo10).with(scaleYTo10)
        animatorSet.duration = 400
        animatorSet.start()

        val  background = childAt.findViewById<ImageFilterView>(R.id.var_iv).background as AnimationDrawable
        background.isOneShot = false
        background.start()
        val innerLayout = bind.constraintLayout
        val toastTv = innerLayout.addTextView(item.zm)

        // Runs when playback ends. Switching back to one-shot lets the animation stop at the end
        // of its current cycle.
        playLocalAudio(this, item.url) {
            background.isOneShot = true
            bind.constraintLayout.removeView(toastTv)
            // With 3 items, indexes 0 and 1 advance and recurse, and index 2 ends the run.
            if (this.currentIndex < this.items.size - 1) {
                this.currentIndex++
                this.autoPlay()
            } else {
                endAutoPlay()
            }
        }
    }

    /** Ends an auto-play run, so the next tap on the button starts again from the first item. */
    private fun endAutoPlay() {
        autoPlaying = false
        currentIndex = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad whether or not this screen loaded one.
        GG.AdsProvider.getTtAdHolder(this).destroyNative("YOUR_AD_SLOT_ID")
    }

}
