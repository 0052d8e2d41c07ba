package com.elnetra.pinyin.ac.pyxxl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.elnetra.pinyin.ac.pyscy.DialogClickListener
import com.elnetra.pinyin.databinding.FragmentPyxxlSettingBinding
import com.elnetra.pinyin.screens.MenuClickListener

/**
 * The matching game's font size setting: d shows the scale in tenths, minus and plus change it by
 * 0.1 through PyxxlMainActivity.changeFontSize (saved as "pyxxlFontSize").
 */
class PyxxlSettingFragment : DialogFragment() {
    lateinit var binding: FragmentPyxxlSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPyxxlSettingBinding.inflate(inflater, container, false)
        // Only PyxxlMainActivity can host this fragment. Any other host throws ClassCastException.
        val activity = requireActivity() as PyxxlMainActivity
        // Shown in tenths, rounded: a scale of 1.3 reads "13".
        binding.fontSizeText.text = Math.round(activity.fontScale * 10).toString()
        binding.plusText.setOnClickListener(MenuClickListener(3, activity, this))
        binding.minusText.setOnClickListener(DialogClickListener(activity, this, 1))
        return binding.root
    }
}
