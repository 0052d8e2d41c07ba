/*
 * Builds the bottom settings sheet from SzbpdMainActivity's current values. Each of its three
 * controls gets a listener object that holds the activity and this fragment.
 */
package com.elnetra.pinyin.ac.szbpd

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.elnetra.pinyin.ac.pyscy.SwitchClickListener
import com.elnetra.pinyin.ac.pyxxl.PyxxlClickDispatcher
import com.elnetra.pinyin.databinding.FragmentBottomSettingBinding

/**
 * Settings sheet of the character page: pinyin size down/up with its label, and the radical
 * switch. The listeners change SzbpdMainActivity and refresh this sheet's views.
 */
class BottomSettingFragment : DialogFragment() {
    lateinit var binding: FragmentBottomSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window lets the layout's own background show, and bottom gravity with
        // the full display width docks the sheet at the bottom of the screen. dialog is null when
        // the fragment is not shown as a dialog, and then all three calls are skipped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.run { width = resources.displayMetrics.widthPixels }
        // Hosting this fragment in any other activity throws ClassCastException here.
        val activity = requireActivity() as SzbpdMainActivity
        // For example, a pySize of 1.2 shows as 12.
        binding.pySizeText.text = Math.round(activity.pySize * 10).toString()
        binding.pianpanSwitch.isSelected = activity.isShowPinyinPanel
        binding.minusText.setOnClickListener(SwitchClickListener(1, activity, this))
        binding.plusText.setOnClickListener(PyxxlClickDispatcher(activity, this, 1))
        binding.pianpanSwitch.setOnClickListener(ClickDispatcher(activity, this, 0))
    }
}
