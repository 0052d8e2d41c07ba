/*
 * Dispatches one click to one of several screen actions picked by the constructor's kind, and
 * casts target to the type that branch expects. Each kind must therefore be paired with the right
 * target, or the cast throws ClassCastException. Kinds 0 to 6 each name one target type, and every
 * other value falls through to the NavBar back handling. Most branches call straight into the
 * target: a tab switch, a share, a confirmation dialog or an item callback. The listener keeps no
 * state beyond its two fields.
 */
package com.elnetra.pinyin.screens

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.ShareBottomBar
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.ac.subac.ClearFg
import com.elnetra.pinyin.ac.subac.ClearDataClickListener as ConfirmClickListener
import com.elnetra.pinyin.ac.subac.DestroyAccountClickListener as ConfirmDialogListener
import com.elnetra.pinyin.ac.subac.SubacClickListener as NoActionClickListener
import com.elnetra.pinyin.ac.subac.SubacDialogListener as NoActionDialogListener
import com.elnetra.pinyin.ac.subac.RecordFg
import com.elnetra.pinyin.ac.subac.SettingFg
import com.elnetra.pinyin.screens.tabs.ListItemMyList
import com.elnetra.pinyin.txpy.TxpyMain2Activity
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.captureLayout
import com.elnetra.pinyin.util.shareImageToWeChat
import com.elnetra.pinyin.view.NavBar

class ActionClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    /**
     * v is not read by any branch here; only kind and target decide what happens.
     */
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                (target as SdbActivity).selectTab(4)
            }
            1 -> {
                (target as ShareBottomBar).apply {
                    // The WeChat share only happens when the bar sits inside a ShareDialog,
                    // because the image is captured from that dialog's shareDialogLayout.
                    // dismiss() runs on both paths, so the bar closes even when nothing is shared.
                    if (parentFragment is ShareDialog) {
                        val dialog = parentFragment as ShareDialog
                        val rootView = dialog.binding.shareDialogLayout
                        val bitmap = rootView.captureLayout()
                        shareImageToWeChat(bitmap, "")
                    }
                    dismiss()
                }
            }
            2 -> {
                (target as ClearFg).run {
                    // The positive button gets ConfirmClickListener with this fragment and 0.
                    // DialogClickListener's logout dialog uses the same class with 1, so that code
                    // tells the shared listener which dialog it serves.
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.txt_clear_data))
                        .setMessage(getString(R.string.txt_clear_data_hint))
                        .setNegativeButton(getString(R.string.txt_cancel), NoActionClickListener(0))
                        .setPositiveButton(getString(R.string.txt_clear), ConfirmClickListener(this, 0))
                        .create()
                    dialog.show()
                }
            }
            3 -> {
                (target as RecordFg).run {
                    // When GG.vip is false, showConfirmDialog() runs instead. Because run is
                    // inline, the return leaves onClick itself, so the sync dialog below is never
                    // built.
                    if (!GG.vip) {
                        showConfirmDialog()
                        return
                    }
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.txt_dialog_syncz))
                        .setMessage(getString(R.string.txt_dialog_fvip))
                        .setNegativeButton(getString(R.string.txt_cancel), NoActionDialogListener(0))
                        .setPositiveButton(getString(R.string.txt_confirm), ConfirmDialogListener(this, 0))
                        .show()
                }
            }
            // This uses the same ConfirmDialogListener and NoActionDialogListener pair as kind 3,
            // but with code 1 instead of 0. That code separates this confirmation from the kind-3
            // one.
            4 -> {
                (target as SettingFg).run {
                    AlertDialog.Builder(requireContext())
                        .setTitle("注销账号")
                        .setMessage("你确定注销账号，注销账号将删除所有账号相关信息和云备份记录")
                        .setNegativeButton(getString(R.string.txt_cancel), NoActionDialogListener(1))
                        .setPositiveButton(getString(R.string.txt_confirm), ConfirmDialogListener(this, 1))
                        .show()
                }
            }
            // Nothing happens when the item's func is null.
            5 -> {
                (target as ListItemMyList).func?.invoke()
            }
            6 -> {
                (target as TxpyMain2Activity).run {
                    val context = AppGlobals.appContext
                }
            }
            else -> (target as NavBar).run {
                // Every kind outside 0 to 6 lands here, so target must be a NavBar. With no
                // backAction set, the click finishes the host only when the bar's context is an
                // Activity; any other context leaves the click with no effect.
                val onClick = backAction
                if (onClick == null) {
                    when (context) {
                        is Activity -> {
                            (context as Activity).finish()
                        }
                    }
                } else {
                    onClick()
                }
            }
        }
    }
}
