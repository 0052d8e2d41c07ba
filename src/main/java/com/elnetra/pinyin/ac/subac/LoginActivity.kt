/*
 * Builds a login screen whose notice line carries a tappable privacy-policy link that opens
 * WebMainActivity with a URL and a title. onCreate must run first, since it sets the lateinit
 * binding that togglePolicyAgreement and the span rely on. The agreement icon flips policyAgreed
 * and mirrors it in the icon's selected state. login calls sendAuthRequest and then sets
 * AppGlobals.onFailure, so that a failure closes the screen after 800 ms.
 */
package com.elnetra.pinyin.ac.subac

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.clicks.ViewClickDispatcher
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.ViewActionListener
import com.elnetra.pinyin.ac.pysz.ClickListener
import com.elnetra.pinyin.activity.web.WebMainActivity
import com.elnetra.pinyin.databinding.ActivityLoginBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.util.sendAuthRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    var policyAgreed: Boolean = false

    fun login() {
        sendAuthRequest()
        // The callback launches in lifecycleScope, so the 800 ms wait and the finish are cancelled
        // if the activity is destroyed first.
        AppGlobals.onFailure = { lifecycleScope.launch{delay(800);finish()} }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val defaultText = "登录代表你已同意《隐私协议》"
        val spannable = SpannableString(defaultText)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val ctx = this@LoginActivity
                val intent = Intent(ctx, WebMainActivity::class.java)

                val defaultUrl = ctx.getString(R.string.df_yszc)

                // 🚨 直接判断 yszc 是否为空，为空就 fallback 默认 String
                val config = GG.config?.privacy
                // A blank yszc, such as three spaces, counts as missing and falls back to
                // defaultUrl; yszc is read twice, once for the check and again for the value.
                val finalUrl = if (!(config?.yszc.isNullOrBlank())) {
                    GG.config?.privacy?.yszc ?: ""
                } else {
                    defaultUrl
                }

                // 传递网址
                intent.putExtra(ctx.getString(R.string.go_via_to_web), finalUrl)
                intent.putExtra("nav_title",ctx.getString(R.string.nav_priv_btn))

                ctx.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.LucidBlue)
                ds.isUnderlineText = true
            }
        }

        // 用 Kotlin 原生的 indexOf 定位《隐私协议》
        val protocolText = "《隐私协议》"
        // The search text must occur in defaultText; here it starts at index 8 and the span covers
        // 8 to 14, the full length, while a missing match would give -1 and make setSpan throw.
        val protocolIndex = defaultText.indexOf(protocolText)

        spannable.setSpan(
            clickSpan,
            protocolIndex,
            protocolIndex + protocolText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.actionText.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps to clickSpan.
        binding.actionText.movementMethod = LinkMovementMethod.getInstance()
        binding.logoImage.setOnClickListener(ViewActionListener(2,this))
        binding.iconImage.setOnClickListener {
            togglePolicyAgreement()
        }

        binding.actionText.setOnClickListener(ViewClickDispatcher(1,this))
        binding.titleText.setOnClickListener(ClickListener(1,this))
    }

    /** Flips the policy agreement box; the flag and the icon's selected state stay the same. */
    fun togglePolicyAgreement() {
        policyAgreed = !policyAgreed
        binding.iconImage.isSelected = this.policyAgreed
    }

    companion object {
        const val initialState = 0
    }
}
