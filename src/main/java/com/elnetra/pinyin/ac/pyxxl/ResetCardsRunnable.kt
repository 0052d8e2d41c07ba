/*
 * Ends a mismatched pair: it puts the selected background back on both given views and hides them,
 * then clears the activity's hintCell and selectedCell and sets enabled to true. The second view
 * may be null.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.view.View
import com.elnetra.pinyin.R

class ResetCardsRunnable(
        private val hintCardView: View,
        private val anotherCardView: View?,
        private val pyxxlMainActivity: PyxxlMainActivity,
) : Runnable {
    override fun run() {
        hintCardView.setBackgroundResource(R.drawable.bg_btn_selected)
        anotherCardView?.setBackgroundResource(R.drawable.bg_btn_selected)

        hintCardView.visibility = View.GONE
        anotherCardView?.visibility = View.GONE

        pyxxlMainActivity.hintCell = null
        pyxxlMainActivity.selectedCell = null
        pyxxlMainActivity.enabled = true
    }
}
