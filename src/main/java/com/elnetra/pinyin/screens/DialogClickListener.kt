/*
 * Dispatches clicks in the same kind-and-target style: kind picks the branch and target is cast to
 * that branch's screen type. Any kind outside 0 to 7 is treated as a Tab4Fragment. Most branches
 * forward to one method on the target or show a dialog. Kind 7 builds a whole bottom-anchored
 * grade picker at click time, adding one clickable row per entry of GG.gradeNames and sizing the
 * window after it is shown. No state is kept between clicks.
 */
package com.elnetra.pinyin.screens

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.activity.errbook.ErrBookActivity
import com.elnetra.pinyin.ac.pyscy.PyscyMainActivity
import com.elnetra.pinyin.ac.subac.ClearDataClickListener as ConfirmClickListener
import com.elnetra.pinyin.ac.subac.SubacClickListener as NoActionClickListener
import com.elnetra.pinyin.ac.subac.RecordFg
import com.elnetra.pinyin.ac.subac.SettingFg
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.ac.szbpd.SzbpdMuluActivity
import com.elnetra.pinyin.screens.tabs.GradeClickListener
import com.elnetra.pinyin.screens.tabs.Tab2Fragment
import com.elnetra.pinyin.screens.tabs.Tab4Fragment
import com.elnetra.pinyin.databinding.LayoutGradeClBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx

class DialogClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    /**
     * Only kind 7 reads v; it passes v on to each GradeClickListener it creates.
     */
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                (target as SdbActivity).selectTab(3)
            }
            1 -> {
                (target as ErrBookActivity).binding.run {
                    tipLayout.visibility = View.GONE
                }
            }
            2 -> {
                (target as PyscyMainActivity).run {
                    // The tag share_dialog is the name the ShareDialog is registered under in the
                    // activity's support fragment manager.
                    ShareDialog().show(supportFragmentManager, "share_dialog")
                }
            }
            3 -> {
                (target as RecordFg).run {
                    uploadRecord()
                }
            }
            4 -> {
                (target as SettingFg).run {
                    // The confirm button reuses ConfirmClickListener, the class
                    // ActionClickListener kind 2 gives code 0, here with code 1. The cancel button
                    // passes 2 to NoActionClickListener.
                    AlertDialog.Builder(requireContext())
                        .setTitle("退出登录")
                        .setMessage("你确定退出登录")
                        .setNegativeButton(getString(R.string.txt_cancel), NoActionClickListener(2))
                        .setPositiveButton(getString(R.string.txt_confirm), ConfirmClickListener(this, 1))
                        .show()
                }
            }
            5 -> {
                (target as VActivity).openVipAgreement()
            }
            6 -> {
                (target as SzbpdMuluActivity).onActionClick()
            }
            7 -> {
                (target as Tab2Fragment).run {
                    // The dialog is created before the gradeNames check below, so it exists even
                    // on the path that returns early.
                    val dialog = Dialog(requireActivity())
                    val layoutView = layoutInflater.inflate(R.layout.layout_grade_cl, null)
                    val binding = LayoutGradeClBinding.bind(layoutView)
                    dialog.setContentView(layoutView)

                    // If GG.gradeNames is null, the return leaves onClick before any row is added,
                    // and the dialog built above is never shown.
                    val gradeNames = GG.gradeNames ?: return
                    // One row per name; index is what GradeClickListener receives, so row order
                    // must match the order of gradeNames.
                    gradeNames.forEachIndexed { index, gradeName ->
                        val textView = TextView(requireActivity()).apply {
                            text = gradeName
                            gravity = Gravity.CENTER
                            textSize = 18f
                            setTextColor(Color.BLACK)
                            setBackgroundResource(R.drawable.text_border)
                            // Each row's listener gets the fragment, the row's index, the
                            // originally clicked view v and the dialog.
                            setOnClickListener(GradeClickListener(this@run, index, v, dialog))
                        }
                        val layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            dpToPx(54f).toInt()
                        )
                        binding.linearLayout.addView(textView, layoutParams)
                    }

                    // The window is adjusted only after show(). Attributes are copied from the
                    // current ones, so only gravity, width and height change.
                    dialog.show()
                    val window = dialog.window
                    window?.apply {
                        // Setting the decor's minimum width to the screen width, together with
                        // MATCH_PARENT width, makes the picker span the display.
                        decorView.minimumWidth = resources.displayMetrics.widthPixels
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(attributes)
                        layoutParams.gravity = Gravity.BOTTOM
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // The height is 45% of the screen; on a 2400 px tall display that gives
                        // 2400 × 0.45 = 1080 px.
                        layoutParams.height = (resources.displayMetrics.heightPixels * 0.45).toInt()
                        attributes = layoutParams
                        // The runnable built from 4 and the binding is posted to the layout root.
                        // It therefore runs on the main thread after this click handler has
                        // returned.
                        binding.root.post(com.google.android.material.search.GradeSheetSlideUp(4, binding))
                    }
                }
            }
            else -> (target as Tab4Fragment).run {
                // Every kind other than 0 to 7 lands here, so target must be a Tab4Fragment.
                updateLoginViews()
            }
        }
    }
}
