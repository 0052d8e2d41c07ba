/*
 * Plays one tile's audio clip when the tile is tapped. The tap pulses the tile and loops the
 * tile's disc animation. It also overlays the item's text on the screen until playCachedAudio runs
 * its completion block, which stops the loop and removes the overlay.
 */
package com.elnetra.pinyin.ac.kbpd

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.addTextView
import com.elnetra.pinyin.kotlinext.playCachedAudio
import app.bean.ItemPair

class KbpdItemPlayListener(
    private val activity: KbpdMainActivity,
    private val holder: BaseViewHolder,
    private val item: ItemPair
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A manual tap ends the auto-play chain after the clip currently playing, and turns the
        // 自动播放 button (child 1 of linearLayout) off so its next tap starts it again.
        activity.autoPlayEnabled = false
        activity.binding.linearLayout.getChildAt(1).isSelected = false
        // 动画效果
        val animatorX1 = ObjectAnimator.ofFloat(v, "scaleX", 0.8f)
        val animatorY1 = ObjectAnimator.ofFloat(v, "scaleY", 0.8f)
        val animatorX2 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f)
        val animatorY2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f)
        // The tile shrinks to 0.8 and then grows back to 1.0. Duration applies to each child
        // animator, so the whole pulse takes about 800 ms.
        AnimatorSet().apply {
            play(animatorX1).with(animatorY1)
            play(animatorX2).after(animatorY1)
            play(animatorX2).with(animatorY2)
            duration = 400L
        }.start()
        // 播放
        val disc = holder.getView<ImageFilterView>(R.id.ivAnim)
        val animation = disc.background as AnimationDrawable
        // The frames loop until the completion block sets isOneShot back to true, so the animation
        // stops after its current cycle and not mid-frame.
        animation.isOneShot = false
        animation.start()

        // A null or empty configured root falls back to the built-in base URL.
        val url = GG.config?.kbpy?.root_url.let { it.takeIf { !it.isNullOrEmpty() } ?: "https://cdn.example/a01/kbpy_v4/"  }
        val tv = activity.binding.kbpdConstraintLayout.addTextView(item.n)
        // The key is appended directly, so the root must end with a slash. For example, a root
        // ending in "kbpy_v4/" and key k give "kbpy_v4/k.mp3".
        val path = "$url${item.k}.mp3"
        playCachedAudio(activity, item.k, path) {
            animation.isOneShot = true
            activity.binding.kbpdConstraintLayout.removeView(tv)
        }

    }

}
