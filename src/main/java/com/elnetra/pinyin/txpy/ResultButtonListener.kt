/*
 * Handles the main button of the result dialog: on a full score it opens the share dialog and
 * leaves the result dialog open; otherwise it clears every item whose ri is "0" to "" for a
 * retest, redraws the list and closes the dialog.
 */
package com.elnetra.pinyin.txpy

import android.view.View
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.ac.dialog.ShareDialog

class ResultButtonListener(
  private val correctCount: Int,
  private val totalCount: Int,
  private val activity: TxpyMain2Activity,
  private val dialog: RootDF
) : View.OnClickListener {
  override fun onClick(view: View) {
    // 全部答对时显示分享弹窗
    if (correctCount == totalCount) {
      val shareDialog = ShareDialog()
      shareDialog.show(activity.supportFragmentManager, "share_dialog")
    } else {
      // 重新测试
      activity.listData.forEach { item ->
        if (item.ri == "0") {
          item.ri = ""
        }

      }
      activity.adapter.notifyDataSetChanged()
      dialog.dismiss()
    }
  }
}
