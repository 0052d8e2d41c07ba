/*
 * Runs one of five single-view actions chosen by type, casting target to the screen or dialog it
 * belongs to: starting auto-play, opening the VIP agreement, closing login, dismissing a bottom
 * sheet, or, for any other type, clearing the character views.
 */
package com.elnetra.pinyin.screens

import android.view.View
import com.elnetra.pinyin.ac.dialog.VipAgreementHintDialog
import com.elnetra.pinyin.ac.subac.LoginActivity
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.ac.szbpd.BottomSheetFragment
import com.elnetra.pinyin.txpy.TxpyMain2Activity

/**
 * 单个控件的 OnClickListener。type 决定具体行为，target 为所属界面或对话框。
 */
class ViewActionListener(
    val type: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
    when (type) {
      0 -> {
    val smbActivity = this.target as SmbActivity
    // The flag is set before autoPlay is called, so further clicks while it stays set do not start
    // a second run.
    if (!smbActivity.autoPlaying) {
        smbActivity.autoPlaying = true
        smbActivity.autoPlay()
    }
        return
      }
      1 -> {
    val vipAgreementHintDialog =
      this.target as VipAgreementHintDialog
    (vipAgreementHintDialog.requireActivity() as VActivity).openVipAgreement()
        return
      }
      2 -> {
    val loginActivity =
      this.target as LoginActivity
    loginActivity.finish()
        return
      }
      3 -> {
    val bottomSheetFragment =
      this.target as BottomSheetFragment
    bottomSheetFragment.dismiss()
        return
      }
      else -> {
    val txpyMain2Activity =
      this.target as TxpyMain2Activity
    txpyMain2Activity.clearViews()
        return
      }
    }
  }
}
