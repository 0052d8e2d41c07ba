/*
 * Routes one shared click listener to three different screens, picking the branch by the integer
 * type given at construction. Host and target are cast inside each branch, so a type that does not
 * match the activity and fragment or view holder passed in throws ClassCastException on click.
 * Branch 0 flips the pinyin panel flag and keeps the list, the stored preference and the switch in
 * step, branch 1 selects difficulty 3, and any other type scrolls to the top and starts a
 * repeating task.
 */
package com.elnetra.pinyin.ac.szbpd

import android.view.View
import androidx.appcompat.app.AppCompatActivity

import com.elnetra.pinyin.screens.sztpy.SztpyGradeActivity
import com.elnetra.pinyin.txpy.SaveScoreTask
import com.elnetra.pinyin.txpy.TxpyMainActivity

import java.util.Timer

import kotlin.jvm.internal.Ref

class ClickDispatcher(
    private val host: AppCompatActivity,
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = host as SzbpdMainActivity
                val fragment = target as BottomSettingFragment
                activity.isShowPinyinPanel = !activity.isShowPinyinPanel
                activity.adapter?.notifyDataSetChanged()
                activity.prefs.edit().putBoolean("isShowPianpan", activity.isShowPinyinPanel).apply()
                // The switch reads the flag after it was flipped, so the switch and the saved
                // value always agree.
                fragment.binding.pianpanSwitch.isSelected = activity.isShowPinyinPanel
            }
            1 -> {
                val activity = host as SztpyGradeActivity
                val header =
                    target as SztpyGradeActivity.SztpyGradeAdapter.HeaderViewHolder
                activity.diff = 3
                header.diffTab1.isSelected = false
                header.diffTab2.isSelected = false
                header.diffTab3.isSelected = true

            }
            else -> {
                val activity = host as TxpyMainActivity
                val footer = target as TxpyMainActivity.TxpyAdapter.TxpyFooterViewHolder
                val iRef = Ref.IntRef()
                activity.binding.recyclerView.smoothScrollToPosition(0)
                // SaveScoreTask runs at once and then every 600 ms on a new Timer thread, and the
                // IntRef gives it one mutable int that all its runs share.
                Timer().scheduleAtFixedRate(SaveScoreTask(activity, iRef), 0, 600)
                footer.lookView.visibility = View.VISIBLE
            }
        }
    }
}
