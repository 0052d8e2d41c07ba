/*
 * Shows a hint asking the user to accept the VIP agreement. The agreement title is underlined
 * inside a SpannableString and made clickable, and the confirm and cancel buttons each get their
 * own listener built from an index and this fragment. The binding is inflated in onCreateView and
 * must exist before onViewCreated sets the text and listeners.
 */
package com.elnetra.pinyin.ac.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.clicks.ViewClickDispatcher
import com.google.android.material.search.DismissOrSettingsClickListener
import com.elnetra.pinyin.screens.ViewActionListener
import com.elnetra.pinyin.databinding.DialogVipAgreementHintBinding

class VipAgreementHintDialog : DialogFragment() {
    lateinit var binding : DialogVipAgreementHintBinding
    companion object {
        const val ZERO= 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogVipAgreementHintBinding.inflate(inflater)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var spannableString = SpannableString("已阅读并同意《VIP服务协议》")
        // Indices 6 to 15 (end exclusive) cover the nine characters from 《 to 》, after the six
        // leading characters 已阅读并同意.
        spannableString.setSpan(UnderlineSpan(),6,15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreementText.text =spannableString

        // The whole text view is clickable, not just the underlined part.
        binding.agreementText.setOnClickListener(ViewActionListener(1, this))

        // Confirm accepts the agreement and pays; cancel only closes the hint.
        binding.okButton.setOnClickListener(ViewClickDispatcher(0,this))
        binding.cancelButton.setOnClickListener(DismissOrSettingsClickListener(1,this))

    }

}
