/*
 * Runs the VIP upgrade screen: onCreate inflates the binding, wires the buttons and loads a
 * promotional page into a WebView, and the other methods serve those buttons. Membership checks go
 * through co, whose Boolean result either closes the screen or leaves it open, for example with a
 * contact dialog. openWeixinPay fetches an order, forwards it as a PayReq and sets paySent, which
 * makes onResume run co again when the user returns. isChecked holds the agreement box state,
 * which toggleAgreement and checkAgreement mirror onto iconImage.
 */
package com.elnetra.pinyin.ac.subac

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.clicks.ViewClickDispatcher
import bean.OrderBean
import com.elnetra.pinyin.R
import com.elnetra.pinyin.activity.web.WebMainActivity
import com.elnetra.pinyin.databinding.ActivityVipBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.kotlinext.showToast
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely
import com.elnetra.pinyin.util.co
import com.elnetra.pinyin.util.sendAuthRequest
import com.elnetra.pinyin.util.wxApi
import com.tencent.mm.opensdk.modelpay.PayReq

class VActivity : AppCompatActivity() {


    var _binding:ActivityVipBinding?=null

    /**
     * Throws if read before onCreate assigns _binding; nothing here clears it afterwards.
     */
    val binding get() = _binding ?: throw UninitializedPropertyAccessException("binding")

    /**
     * Becomes true only when openWeixinPay's block runs to its end; from then on every onResume
     * repeats the membership check.
     */
    var paySent: Boolean = false
    var isChecked=false


    fun openVipAgreement() {
        val intent = Intent(this, WebMainActivity::class.java)
        // Falls back to the fixed agreement page when privacy.vipxy is null or empty; the
        // null-safe chain also gives the fallback when GG.config is missing.
        val vipurl:String = if(!GG.config?.privacy?.vipxy.isNullOrEmpty()){
            GG.config?.privacy?.vipxy.toString()
        }else {
            "https://www.appsite.example/vip_agreement.html"
        }
        intent.putExtra("web_url", vipurl)
        intent.putExtra("nav_title", getString(R.string.vip_xy))
        startActivity(intent)
    }


    companion object {
          val defaultIndex = 0
        /**
         * Both branches handle co's result the same way; they differ only in whether it runs now
         * or after login.
         */
        fun checkLogin(activity: VActivity) {
            val openId = getPrefs().getString(activity.getString(R.string.key_openid), "")
            if (openId.isNullOrEmpty()) {
                // The lambda is only stored here; it runs when something later invokes
                // AppGlobals.loginCallback.
                sendAuthRequest()
                // runs the VIP check once the WeChat login has finished
                AppGlobals.loginCallback = {
                    activity.co { it ->
                        if (it){
                            activity.showToast(activity.getString(R.string.vipyhhyhl))
                            activity.finish()
                        }else {
                            // On a false result the dialog message is filled in with
                            // GG.config.share.lxkf, and its button only dismisses it.
                            AlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.icp_title))
                                .setMessage(activity.getString(R.string.icp_content,GG.config?.share?.lxkf))
                                .setPositiveButton(activity.getString(R.string.icp_ok)) { _, _ -> }
                                .create()
                                .show()
                        }
                    }
                }
            } else {
                activity.co { it ->
                    if (it){
                        activity.showToast(activity.getString(R.string.vipyhhyhl))
                        activity.finish()
                    }else {
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.icp_title))
                            .setMessage(activity.getString(R.string.icp_content,GG.config?.share?.lxkf))
                            .setPositiveButton(activity.getString(R.string.icp_ok)) { _, _ -> }
                            .create()
                            .show()
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding= ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
       binding.navBar.setTitle("升级成VIP")

        // The layout's own label stays unless the config supplies a non-empty one.
        if(!GG.config?.vip?.btntext.isNullOrEmpty())
            binding.titleText.text=GG.config?.vip?.btntext

        // Pays at once when the agreement is checked, else asks through VipAgreementHintDialog.
        binding.titleText.setOnClickListener(ViewClickDispatcher(2, this))
        binding.subtitleText.setOnClickListener {
           openVipAgreement()
        }

        binding.iconImage.setOnClickListener {
            toggleAgreement()
        }
        binding.primaryText.setOnClickListener {
            checkLogin(this)
        }
        binding.secondaryText.setOnClickListener {
            // The restore button runs co again; true shows a toast and closes the screen, and
            // false shows a toast and stays.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.recover_progress_title))
                .setMessage(getString(R.string.recover_progress))
                .apply {
                    setPositiveButton("恢复") { _, _ ->
                        co {
                            if (it) {
                                showToast("恢复成功~请登录")
                                finish()
                            } else {
                                showToast("恢复失败~请联系客服")
                            }
                        }
                    }

                }

                .create()
                .show()
        }
        // The span covers every character, so the whole label is underlined.
        val underlined = SpannableString(binding.secondaryText.text)
        underlined.setSpan(UnderlineSpan(), 0, underlined.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.secondaryText.text = underlined


        val webView = WebView(this)
        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.frameLayout.addView(webView)
        // Uses the local_vip_html resource unless config web.vip is set and not empty.
        var webUrl=getString(R.string.local_vip_html)
        if(!GG.config?.web?.vip.isNullOrEmpty())
            webUrl=GG.config?.web?.vip.toString()
        webView.loadUrl(webUrl)
    }

    /**
     * Each call flips the flag, so two taps return it to where it started; iconImage's selected
     * state always follows isChecked.
     */
    fun toggleAgreement() {
        isChecked=!isChecked
        binding.iconImage.isSelected=isChecked

    }

    /** Marks the agreement as accepted, as a tap on the unchecked box would. */
    fun checkAgreement() {
        isChecked=true
        binding.iconImage.isSelected=true
    }


    fun openWeixinPay() {
        // The server order's seven fields are copied one to one into PayReq; if awaitResult
        // throws, block stops before paySent is set, so onResume skips the check.
        launchSafely(
            this,
            block = {
                val orderBean: OrderBean = RetrofitClient.api.wxCreateOrder().awaitResult()
                val request = PayReq()
                request.appId=orderBean.appId
                request.partnerId=orderBean.partnerId
                request.prepayId=orderBean.prepayId
                request.packageValue=orderBean.packageValue
                request.nonceStr=orderBean.nonceStr
                request.timeStamp=orderBean.timeStamp
                request.sign=orderBean.sign
                wxApi?.sendReq(request)
                paySent=true
            },
            error = {
                it.message
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // after a payment request, re-check the VIP state when returning
        if (paySent) {
            // Only a true result closes the screen; false leaves paySent set, so the check repeats
            // on every later resume.
            co { it ->
                if (it){
                   finish()
                }
            }
        }
    }


}
