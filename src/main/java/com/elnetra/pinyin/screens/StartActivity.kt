/*
 * Runs the launch screen: it restores the sound setting, fetches the remote config, and then moves
 * on to TabsActivity. Until consent is stored as R.string.true_str, a non-cancelable privacy
 * dialog with two clickable links is shown. Agreeing there saves consent, starts the file download
 * and navigates. With consent already stored, the config response decides between going straight
 * on (the md5("is_vip") flag is true) and loading a splash ad first. Ad clicks are tracked through
 * clickAds and clickAdsStop, so navigation waits until the user leaves the screen and comes back.
 */
package com.elnetra.pinyin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.WindowCutout
import androidx.core.content.ContextCompat

import app.ads.SplashAdListener

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.screens.tabs.TabsActivity
import com.elnetra.pinyin.activity.web.WebMainActivity
import com.elnetra.pinyin.databinding.ActivityStartBinding
import com.elnetra.pinyin.databinding.DialogPrivacyBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.ktl.net.Download
import com.elnetra.pinyin.ktl.net.NetworkConfig
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely
import functions.ActionCallback

@Keep
class StartActivity : AppCompatActivity() {
    /**
     * Set by the splash listener when it reports code 5. Navigation is then left to onResume
     * instead of happening at once.
     */
    var clickAds: Boolean = false
    /**
     * Becomes true only in onStop after clickAds is set. This means the screen has actually been
     * left since the click.
     */
    var clickAdsStop: Boolean = false
    lateinit var bind: ActivityStartBinding
    /**
     * Assigned once in onCreate and read by the network callback and the dialog callback.
     */
    private var sp: SharedPreferences? = null

    /**
     * Written to the next_start_time preference only while that preference is still 0, so it keeps
     * the first launch time.
     */
    var startTime: Long = 0L
    /**
     * Snapshot of consent taken in onCreate. Later agreement in the dialog does not change it.
     */
    private var privacyConsent: String? = null
    private fun showKaiPingAds() {
        // A null config or any value other than "show" skips the ad and navigates directly.
        if (GG.config?.ads?.kp == "show") {
            val adManager = GG.AdsProvider.getTtAdHolder(this)
            val frameContainer = bind.asdSplash
            if (!adManager.adsHidden) {
                val density = resources.displayMetrics.density
                val widthPixels = resources.displayMetrics.widthPixels
                val statusBarHeight: Int =
                    resources.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    ).let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }
                Log.i(adManager.logTag, "状态栏高度:$statusBarHeight")
                // The height is the screen height plus the status bar, minus 100 dp rounded. For
                // example, with density 3, heightPixels 2340 and a status bar of 90 px, this gives
                // 2340 + 90 - 300 = 2130 px.
                val imageViewHeight =  resources.displayMetrics.heightPixels + statusBarHeight - (density * 100 + 0.5f).toInt()
                Log.i(adManager.logTag, "imageViewHeight高度:$imageViewHeight")
                val adNative = TTAdSdk.getAdManager().createAdNative(this@StartActivity)
                adNative.loadSplashAd(
                    AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID")
                        .setImageAcceptedSize(widthPixels, imageViewHeight).setExpressViewAcceptedSize(((widthPixels.toFloat() / density + 0.5)).toFloat(), ((imageViewHeight) / density + 0.5).toFloat())
                        .setAdLoadType(TTAdLoadType.PRELOAD).build(), SplashAdListener(adManager, { if (it == 5) { clickAds = true } else { nextStart() } }, frameContainer, this@StartActivity) { bind.group.visibility = View.VISIBLE }, 3500
                )
            } else {
                nextStart()
            }
        } else {
            nextStart()
        }
    }

    private fun showPrivacyDialog(onAgree: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_privacy,null,false)

        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.qnxydblj))

        val dialogBinding = DialogPrivacyBinding.bind(dialogView)
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@StartActivity, WebMainActivity::class.java)
                //默认使用本地地址，如果远程地址返回则使用远程地址
                val baseUrl = getString(R.string.df_yhxy)
                // Falls back to the bundled URL when the config or its link is null or blank.
                intent.putExtra(getString(R.string.extra_url), if (GG.config?.privacy?.yhxy.isNullOrBlank())
                    baseUrl else GG.config?.privacy?.yhxy ?: "")
                intent.putExtra("nav_title", getString(R.string.user_agreement))
                this@StartActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@StartActivity, R.color.color_base);
                ds.isUnderlineText = true
            }
        }
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@StartActivity, WebMainActivity::class.java)
                //默认使用本地地址，如果远程地址返回则使用远程地址
                val baseUrl = getString(R.string.df_yszc)
                intent.putExtra(getString(R.string.extra_url), if (GG.config?.privacy?.yszc.isNullOrBlank())
                    baseUrl else GG.config?.privacy?.yszc ?: "")
                intent.putExtra("nav_title", getString(R.string.privacy_policy))
                this@StartActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@StartActivity, R.color.color_base);
                ds.isUnderlineText = true
            }
        }
        // The ranges are end-exclusive offsets into the R.string.qnxydblj text, four characters
        // each. They only land on the right words while that string keeps its layout.
        builder.setSpan(userAgreementSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 用户协议
        builder.setSpan(privacyPolicySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 隐私政策
        dialogBinding.noLoginApp.text = builder
        dialogBinding.noLoginApp.movementMethod = LinkMovementMethod.getInstance()
        val dialogFragment = RootDF.newInstance(0.7f).apply {
            rootView = dialogBinding.root
        }
        dialogFragment.isCancelable = false //点击返回键或点击外部，无法退出
        // Dismisses before onAgree, because onAgree navigates and finishes this activity.
        dialogBinding.agree.setOnClickListener { dialogFragment.dismiss();onAgree() }
        dialogBinding.notAgree.setOnClickListener { finish() }
        // Showing a fragment on a destroyed activity's manager would fail, so the dialog is
        // dropped instead.
        if (isDestroyed){
            return
        }
        dialogFragment.show(supportFragmentManager,"dialog_privacy")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                WindowCutout.allowShortEdges(this) // 调整窗口属性
            }
        }
        bind = ActivityStartBinding.inflate(layoutInflater)
        setContentView(bind.root)

        startTime = System.currentTimeMillis() // 记录启动时间

        sp = getPrefs()
        // The sound setting defaults to on when it has never been saved.
        AppGlobals.soundEnabled = sp!!.getBoolean(getString(R.string.sound),true)
        privacyConsent = sp?.getString(getString(R.string.consent_privacy),"")
        // 第一次记录启动时间
        if (sp?.getLong(getString(R.string.next_start_time), 0) == 0L) sp?.edit()?.putLong(
            getString(R.string.next_start_time), startTime)?.apply()
        // 请求网络，下发配置
        launchSafely(this, {
            // The response fills GG.config, which showKaiPingAds and the privacy links read later.
            // The uid is kept both in NetworkConfig and in prefs.
            val config = RetrofitClient.api.version().awaitResult()
            GG.config = config
            NetworkConfig.uid = config.uid
            sp?.edit()?.putString(getString(R.string.uid),config.uid)?.apply()

            // Uses the consent snapshot from launch. A user who agrees in the dialog this session
            // was already sent on by the dialog callback.
            if (privacyConsent == getString(R.string.true_str)) {
                // The flag is stored under the md5 of the key, not the plain "is_vip" string.
                if (sp?.getBoolean(md5("is_vip"),false) == true) nextStart() else showKaiPingAds()
                Download().requestPyFile(this@StartActivity)
            } else if (sp?.getString(getString(R.string.consent_privacy), "") == getString(R.string.true_str)) {
                // The user agreed before this config arrived, when the download had nothing to go on.
                Download().requestPyFile(this@StartActivity)
            }
        }, {
            // Without a config a consenting user still goes on, without the splash ad.
            if (privacyConsent == getString(R.string.true_str)) nextStart()
        })

        // The dialog is shown without waiting for the config. Its links then use the bundled URLs
        // if the config has not arrived yet.
        if (privacyConsent != getString(R.string.true_str)) {
            showPrivacyDialog {
                nextStart()
                Download().requestPyFile(this)

                // Consent is saved after navigation has been started. This write is what the
                // else-branch of the network callback checks.
                sp?.edit()?.putString(getString(R.string.consent_privacy), getString(R.string.true_str))
                    ?.apply()
            }
        }
    }

    /**
     * Can be reached from the ad listener, onResume, the dialog and the network callbacks.
     * finish() keeps back navigation from returning here.
     */
    private fun nextStart() {
        startActivity(Intent(this, TabsActivity::class.java))
        finish() //关闭启动页
    }

    override fun onResume() {
        // Both flags are required, so the first onResume before any ad click does not navigate.
        if (clickAds && clickAdsStop) nextStart()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Only marks leaving the screen after an ad click, so the next onResume can continue.
        if (clickAds) clickAdsStop = true
    }

    companion object {
        /**
         * For a dialog button: closes the dialog, then runs the action the button stands for.
         */
        fun dismissAndRun(dialog: RootDF, action: ActionCallback<*>, view: View) {
            dialog.dismiss()
            action.invoke()
        }
    }
}
