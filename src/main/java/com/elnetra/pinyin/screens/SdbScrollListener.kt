/*
 * Keeps four tab labels of SdbActivity in step with vertical scrolling. scrollY is compared
 * against the activity's scrollY2, scrollY3 and scrollY4 thresholds, and the matching tab gets the
 * checked drawable and white text. The other three tabs are reset to no background and black text.
 * The listener reads the activity's binding and thresholds on each event and stores nothing
 * itself.
 */
package com.elnetra.pinyin.screens

import android.graphics.Color
import android.view.View
import com.elnetra.pinyin.R

class SdbScrollListener(
    private val activity: SdbActivity,
): View.OnScrollChangeListener {

    // Highlights the tab of the section the scroll position is in
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // While the activity's isTabClicked is set, scroll events change nothing, so the tab
        // styling stays as it was.
        if (activity.isTabClicked) return
        activity.run {
            // Ranges are tested in order and each branch returns, so with ascending thresholds the
            // last test only sees scrollY at or above scrollY4. Example with thresholds 600, 1200
            // and 1800: scrollY 900 highlights tab2, 1500 highlights tab3 and 2000 highlights
            // tab4.
            if (scrollY < scrollY2) {
                binding.tab1.setBackgroundResource(R.drawable.rounded_rectangle_checked)
                binding.tab1.setTextColor(Color.WHITE)
                binding.tab2.background = null
                binding.tab2.setTextColor(Color.BLACK)
                binding.tab3.background = null
                binding.tab3.setTextColor(Color.BLACK)
                binding.tab4.background = null
                binding.tab4.setTextColor(Color.BLACK)
                return
            }
            // The range is half-open, so a scrollY exactly equal to scrollY3 already belongs to
            // tab3.
            if (scrollY in scrollY2..<scrollY3) {
                binding.tab2.setBackgroundResource(R.drawable.rounded_rectangle_checked)
                binding.tab2.setTextColor(Color.WHITE)
                binding.tab1.background = null
                binding.tab1.setTextColor(Color.BLACK)
                binding.tab3.background = null
                binding.tab3.setTextColor(Color.BLACK)
                binding.tab4.background = null
                binding.tab4.setTextColor(Color.BLACK)
                return
            }
            if (scrollY in scrollY3..<scrollY4) {
                binding.tab3.setBackgroundResource(R.drawable.rounded_rectangle_checked)
                binding.tab3.setTextColor(
                    Color.WHITE
                )
                binding.tab1.background = null
                binding.tab1.setTextColor(Color.BLACK)
                binding.tab2.background = null
                binding.tab2.setTextColor(Color.BLACK)
                binding.tab4.background = null
                binding.tab4.setTextColor(Color.BLACK)
                return
            }
            if(scrollY > scrollY3) {
                binding.tab4.setBackgroundResource(R.drawable.rounded_rectangle_checked)
                binding.tab4.setTextColor(Color.WHITE)
                binding.tab1.background = null
                binding.tab1.setTextColor(Color.BLACK)
                binding.tab2.background = null
                binding.tab2.setTextColor(Color.BLACK)
                binding.tab3.background = null
                binding.tab3.setTextColor(Color.BLACK)
            }
        }
    }
}
