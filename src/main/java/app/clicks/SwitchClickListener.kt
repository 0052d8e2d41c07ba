/*
 * Runs one of five click actions chosen by type, casting target to the class that action expects:
 * sharing a screenshot of the enclosing ShareDialog through shareImageToWeChat, showing tab 0,
 * replaying TxpyMain2Activity's results, closing TxpyMainActivity's selection panel, or finishing
 * WXEntryActivity.
 */
package app.clicks

import android.view.View

import com.elnetra.pinyin.ac.dialog.ShareBottomBar
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.screens.tabs.TabsActivity
import com.elnetra.pinyin.txpy.ResultTimerTask
import com.elnetra.pinyin.txpy.TxpyMain2Activity
import com.elnetra.pinyin.txpy.TxpyMainActivity
import com.elnetra.pinyin.kotlinext.captureLayout
import com.elnetra.pinyin.util.shareImageToWeChat
import com.elnetra.pinyin.wxapi.WXEntryActivity

import java.util.Timer

import kotlin.jvm.internal.Ref

class SwitchClickListener(private val type: Int, private val target: Any) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        when (type) {
            0 -> with(target as ShareBottomBar) {
                val currentFragment = parentFragment
                if (currentFragment is ShareDialog) {
                    shareImageToWeChat(
                        captureLayout(currentFragment.binding.shareDialogLayout),
                        "pyq"
                    )
                }
                dismiss()
            }
            1 -> with(target as TabsActivity) {
                showTab(0)
            }
            2 -> with(target as TxpyMain2Activity) {
                if (showPinyin) {
                    finish()
                } else {
                    listData.forEach { it.isRight() }
                    // IntRef starts at 0, so item 0 is redrawn first; ResultTimerTask gets the
                    // same holder and can therefore move the index from one tick to the next.
                    val index = Ref.IntRef()
                    binding.scrollView.smoothScrollTo(0, 0)
                    adapter.notifyItemChanged(index.element)
                    // The task runs at once and then every 450 ms on the Timer's own background
                    // thread, not on the UI thread.
                    Timer().scheduleAtFixedRate(ResultTimerTask(this, index), 0L, 450L)
                }
            }
            3 -> with(target as TxpyMainActivity) {
                // The row is redrawn while selectedIndex still holds the old selection, before the
                // reset to -1; nothing is redrawn when the list has no adapter.
                binding.recyclerView.adapter?.notifyItemChanged(selectedIndex)
                binding.selectionPanel.visibility = View.GONE
                selectedIndex = -1
            }
            else -> with(target as WXEntryActivity) { finish() }
        }
    }
}
