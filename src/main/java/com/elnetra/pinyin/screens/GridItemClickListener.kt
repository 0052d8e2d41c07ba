/*
 * Handles taps on grid cells in two modes fixed by the secondary constructors: type 0 plays a
 * letter's sound with a press animation and a looping icon, and type 1 opens a fill-in-pinyin
 * question unless its cell is locked. The primary constructor is private so type always matches
 * what source and owner hold, since onClick casts both according to type.
 */
package com.elnetra.pinyin.screens

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.sztpy.SztpyGridActivity
import com.elnetra.pinyin.screens.sztpy.SztpyGridAdapter
import com.elnetra.pinyin.screens.sztpy.SztpyMainActivity
import com.elnetra.pinyin.kotlinext.addTextView
import com.elnetra.pinyin.kotlinext.playLocalAudio
import com.elnetra.pinyin.kotlinext.showToast
import app.bean.TypeData

/**
 * 网格单元格 OnClickListener。type 为 0 时播放字母发音，否则打开识字填拼音的题目。
 */
class GridItemClickListener private constructor(
    val type: Int,
    val holder: BaseViewHolder,
    val source: Any,
    val owner: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
    when (type) {
      0 -> {
    val typeData = this.source as TypeData
    val smbActivity = this.owner as SmbActivity
    // The letter v gets no audio or animation; its hint label is removed by a postDelayed task
    // after 2000 ms.
    if (typeData.zm == "v") {
        // v 没有发音，只显示两秒提示
        val textView = smbActivity.bind.constraintLayout.addTextView("v没有拼音发音")
        textView.postDelayed({ smbActivity.bind.constraintLayout.removeView(textView) }, 2000L)
    } else {
        // Shrinks to 0.8 on both axes, then returns to 1.0 after the Y shrink ends; the 400 ms
        // duration applies to each child animation.
        val objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f)
        val objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f)
        val objectAnimator3 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f)
        val objectAnimator4 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f)
        AnimatorSet().apply {
    play(objectAnimator).with(objectAnimator2)
    play(objectAnimator3).after(objectAnimator2)
    play(objectAnimator3).with(objectAnimator4)
    duration = 400L
    start()
  }
        // The frame animation loops until the callback given to playLocalAudio stops it and
        // removes the letter label.
        val drawable =
                (holder.getView<ImageFilterView>(R.id.iv_action).background as AnimationDrawable).apply {
    isOneShot = false
    start()
  }
        val letterView = smbActivity.bind.constraintLayout.addTextView(typeData.zm)
        playLocalAudio(smbActivity, typeData.url, { drawable.stop(); smbActivity.bind.constraintLayout.removeView(letterView) })
    }
        return
      }
      else -> {
    val sztpyGridActivity = this.source as SztpyGridActivity
    val adapter = this.owner as SztpyGridAdapter
    val layoutPosition = this.holder.layoutPosition
    // Status 0 means the question is locked and only a toast is shown; otherwise the question
    // screen gets the grid activity's listIndex, grade and diff plus this cell's position, so the
    // fifth cell sends gridIndex 4.
    if (sztpyGridActivity.items[layoutPosition].status == 0) {
        showToast(adapter.context as Activity, "请先完成前面的题目")
    } else {
        val intent =
            Intent(sztpyGridActivity, SztpyMainActivity::class.java).apply { putExtra("listIndex", sztpyGridActivity.listIndex)
            putExtra("gridIndex", layoutPosition)
            putExtra("grade", sztpyGridActivity.grade)
            putExtra("diff", sztpyGridActivity.diff) }
        sztpyGridActivity.startActivity(intent)
    }
        return
      }
    }
  }

  /**
   * Fixes type 1, so source is the grid activity and owner is its adapter.
   */
  constructor(holder: BaseViewHolder, activity: SztpyGridActivity, adapter: SztpyGridAdapter) : this(1, holder, activity, adapter)

  /**
   * Type 0: source is the letter data and owner is the activity whose constraint layout shows the label.
   */
  constructor(item: TypeData, activity: SmbActivity, holder: BaseViewHolder) : this(
      0,
      holder,
      item,
      activity
  )
}
