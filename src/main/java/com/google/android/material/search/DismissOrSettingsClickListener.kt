package com.google.android.material.search

import android.content.Intent
import android.view.View
import com.elnetra.pinyin.ac.dialog.VipAgreementHintDialog
import com.elnetra.pinyin.ac.subac.SubActivity
import com.elnetra.pinyin.screens.tabs.Tab4Fragment

/**
 * Click listener of the VIP agreement hint and the "me" tab; kind selects the branch and target
 * must be the type that branch casts to.
 */
class DismissOrSettingsClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind other than 1 takes the settings branch. For those kinds, target must be a
        // Tab4Fragment, or the cast throws ClassCastException.
        when (kind) {
            // The hint dialog's other button: it only closes the hint.
            1 -> (target as VipAgreementHintDialog).dismiss()
            // The header button of the "me" tab opens the settings page.
            else -> (target as Tab4Fragment).run {
                // requireContext throws if the fragment is not attached when the click arrives.
                startActivity(Intent(requireContext(), SubActivity::class.java).apply {
                    putExtra("fgName", "setting")
                })
            }
        }
    }
}
