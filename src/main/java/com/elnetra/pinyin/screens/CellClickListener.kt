/*
 * Handles clicks for several screens, choosing the action by type and casting target, activity and
 * extra to the classes that action needs, so each instance must be built with the matching trio or
 * a cast throws ClassCastException. Type 0 animates a tone cell and plays its audio, type 1
 * launches a prepared intent and closes a dialog, type 2 moves a tile into an empty answer slot,
 * and any other value opens a unit grid from the pinyin list.
 */
package com.elnetra.pinyin.screens

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.activity.errbook.ErrBookActivity
import com.elnetra.pinyin.activity.errbook.ErrPyscyAdapter
import com.elnetra.pinyin.activity.errbook.ErrPyscyExerciseActivity
import com.elnetra.pinyin.ac.pyscy.PyscyShowItem
import com.elnetra.pinyin.ac.pysz.PyszGridActivity
import com.elnetra.pinyin.ac.pysz.PyszListActivity
import com.elnetra.pinyin.ac.pysz.PyszListAdapter
import com.elnetra.pinyin.kotlinext.addTextView
import com.elnetra.pinyin.kotlinext.playLocalAudio
import com.elnetra.pinyin.kotlinext.showToast
import app.bean.TypeData

/**
 * 多个界面共用的点击监听，type 决定具体行为。
 */
class CellClickListener(
    val target: Any,
    val activity: AppCompatActivity,
    val extra: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
    when (type) {
      0 -> {
    val holder = this.target as BaseViewHolder
    val sdbActivity = this.activity as SdbActivity
    val typeData = this.extra as TypeData
    // The set shrinks the view to 0.8 on both axes, then grows it back to 1.0 once the Y shrink
    // ends; the 400 ms duration is applied to each child animation, so a press takes about 800 ms.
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
    // Looping is switched on, and the callback handed to playLocalAudio is the only place here
    // that stops the frame animation and removes the label added to the toast layout.
    val drawable =
            (holder.getView<ImageFilterView>(R.id.iv_action).background as AnimationDrawable).apply {
    isOneShot = false
    start()
  }
    val textView = sdbActivity.binding.toastLayout.addTextView(typeData.zm)
    playLocalAudio(sdbActivity, typeData.url, { drawable.stop(); sdbActivity.binding.toastLayout.removeView(textView) })
        return
      }
      1 -> {
    val intent = this.target as Intent
    val errBookActivity = this.activity as ErrBookActivity
    val dialogFragment = this.extra as RootDF
    // The difficulty extra is fixed at 3, and the dialog is dismissed only after startActivity has
    // been called.
    intent.putExtra("diff", 3)
    errBookActivity.startActivity(intent)
    dialogFragment.dismiss()
        return
      }
      2 -> {
    val holder =
      this.target as BaseViewHolder
    val errPyscyExerciseActivity = this.activity as ErrPyscyExerciseActivity
    val errPyscyAdapter = this.extra as ErrPyscyAdapter
    val layoutPosition = holder.layoutPosition
    // A null slot means no answer slot is free, so the click does nothing; an already disabled
    // tile is ignored too, which keeps one tile from filling two slots.
    val findEmptySlot = errPyscyExerciseActivity.findEmptySlot()
    if (findEmptySlot != null) {
        if (errPyscyAdapter.items[layoutPosition].enabled) { 
        errPyscyAdapter.items[layoutPosition].enabled = false
        // The slot keeps the tile's text and position; the answer is checked, then
        // notifyItemChanged redraws the tile as disabled.
        errPyscyExerciseActivity.showList[findEmptySlot] = PyscyShowItem(errPyscyAdapter.items[layoutPosition].text, layoutPosition)
        errPyscyExerciseActivity.checkAnswer()
        errPyscyAdapter.notifyItemChanged(layoutPosition)
    }
    }
        return
      }
      else -> {
    val holder =
      this.target as BaseViewHolder
    val pyszListActivity = this.activity as PyszListActivity
    val pyszListAdapter = this.extra as PyszListAdapter
    val layoutPosition = holder.layoutPosition
    // Status 0 marks a locked unit and only shows a toast; any other status opens the grid with
    // this row's position as listIndex.
    if (pyszListActivity.items[layoutPosition].status == 0) {
        showToast(pyszListAdapter.context as Activity, "请先完成前面单元")
    } else {
        val intent =
            Intent(pyszListActivity, PyszGridActivity::class.java).apply { putExtra("listIndex", layoutPosition) }
        pyszListActivity.startActivity(intent)
    }
        return
      }
    }
  }
}
