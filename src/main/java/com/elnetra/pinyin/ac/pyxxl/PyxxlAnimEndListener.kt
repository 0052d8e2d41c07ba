/*
 * Runs when an animation ends: hides both panels, reveals the result slot with the hint cell's py
 * and zi, clears hint and selection, and re-enables input. If every child of frameFour is then
 * visible, it raises the stored progress for the grade and fills a non-cancelable success dialog
 * from mistakeCount and okCells. The dialog is shown on the main thread 400 ms later.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.ac.kbdd.ActionClickListener as KbddClickListener
import com.elnetra.pinyin.databinding.DialogSuccessBinding
import kotlin.jvm.internal.Ref

class PyxxlAnimEndListener(
    private val firstPanel: ViewGroup,
    private val secondPanel: ViewGroup,
    private val resultHolder: Ref.ObjectRef<View?>,
    private val activity: PyxxlMainActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        firstPanel.visibility = View.GONE
        secondPanel.visibility = View.GONE
        // With no result slot the method stops here, so enabled keeps its current value and no
        // completion check or dialog happens.
        val slot = resultHolder.element ?: return
        slot.visibility = View.VISIBLE
        slot.findViewById<TextView>(R.id.labelText).text = activity.hintCell?.py
        slot.findViewById<TextView>(R.id.downText).text = activity.hintCell?.zi
        // hintCell is written into both labels before it is cleared; swapping these steps would
        // leave the labels empty.
        activity.hintCell = null
        activity.selectedCell = null
        activity.enabled = true

        // The level is finished once every cell is visible
        var allShown = true
        val totalChildren = activity.binding.frameFour.childCount
        for (i in 0 until totalChildren) {
            val view = activity.binding.frameFour.getChildAt(i)
            if (view.visibility != View.VISIBLE) {
                allShown = false
                break
            }
        }
        if (!allShown) {
            return
        }

        val currLevel = activity.sharedPreferencesLazy.value.getInt(progressKey(activity.grade), 0)
        // Progress only moves forward: with 3 stored, finishing listIndex 4 writes 5, while
        // replaying listIndex 1 (2 is not above 3) keeps 3.
        if ((activity.listIndex + 1) > currLevel) {
            activity.sharedPreferencesLazy.value.edit()
                .putInt(progressKey(activity.grade), activity.listIndex + 1)
                .apply()
        }
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_success, null, false)
        val binding = DialogSuccessBinding.bind(view)
        val dialog = RootDF.newInstance(0.8f)
        // The cast needs dialog_success to have a ConstraintLayout root, or it throws
        // ClassCastException.
        dialog.rootView = view as ConstraintLayout
        dialog.isCancelable = false

        // mistakeCount is shown as the number of mistakes in this level.
        binding.tvSubtitle.text = when (activity.mistakeCount) {
            0 -> "真棒，全部正确！"
            1 -> "只错了1次，太棒了！"
            2 -> "错了2次，很不错哦！"
            else -> "错了${activity.mistakeCount}次，加油哦！"
        }
        // One character per pair of the level: 8 on a 4x4 grid, 18 on a 6x6 one.
        binding.tvTitle.text = "又掌握了${activity.okCells.size}个字"
        binding.tvLeft.setOnClickListener(KbddClickListener(2, dialog, activity))
        // Showing is deferred by 400 ms on the main looper; the runnable gets both the dialog and
        // the activity.
        Handler(Looper.getMainLooper()).postDelayed(
            ShowResultDialogRunnable(dialog, activity),
            400
        )
    }

}
