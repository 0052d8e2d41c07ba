/*
 * Shows a full-width sheet pinned to the bottom of the screen with three options. The binding is
 * inflated in onCreateView and must exist before onViewCreated wires the options. Each option gets
 * its own listener object, built from an index and this fragment. The window is given a
 * transparent background so the layout's own shape shows, and a light dim.
 */
package com.elnetra.pinyin.ac.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.clicks.ClickActionListener
import app.clicks.SwitchClickListener
import com.elnetra.pinyin.screens.ActionClickListener
import com.elnetra.pinyin.databinding.DialogShareBottomBarBinding

class ShareBottomBar : DialogFragment() {

    companion object{
        const val ZERO = 0;
    }

    /**
     * Set in onCreateView; reading it before that throws because it is lateinit.
     */
    lateinit var binding : DialogShareBottomBarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogShareBottomBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Bottom gravity is what anchors the dialog to the screen's lower edge instead of the
        // centre.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setDimAmount(0.1f)
        dialog?.window?.attributes?.run {
            // Uses the activity's display width, so the sheet spans the full screen width.
            width = requireActivity().resources.displayMetrics.widthPixels                         //宽度设置为全屏
        }
        // The three options use three different listener classes, each given an index and this
        // fragment.
        binding.firstOption.setOnClickListener(ActionClickListener(1, this))
        binding.secondOption.setOnClickListener(SwitchClickListener(0, this))
        binding.thirdOption.setOnClickListener(ClickActionListener(0, this))
    }
}
