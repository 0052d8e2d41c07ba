/*
 * Dispatches a click by type: 0 opens a ShareBottomBar inside a ShareDialog, 1 runs a TaskList's
 * callback, 2 shows tab 2, and any other value redraws and clears TxpyMain2Activity's current
 * item.
 */
package app.clicks

import android.view.View

import app.bean.TaskList

import com.elnetra.pinyin.ac.dialog.ShareBottomBar
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.screens.tabs.TabsActivity
import com.elnetra.pinyin.txpy.TxpyMain2Activity

class DispatchClickListener(private val type: Int, private val target: Any) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    when (type) {
      0 -> with(target as ShareDialog) {
        ShareBottomBar().show(childFragmentManager, "shareBottomBar")
      }
      1 -> with(target as TaskList) {
        // func may be null, and then the click does nothing.
        func?.invoke()
      }
      2 -> with(target as TabsActivity) {
        showTab(2)
      }
      else -> with(target as TxpyMain2Activity) {
        adapter.notifyItemChanged(currIndex)
        clearViews()
      }
    }
  }
}
