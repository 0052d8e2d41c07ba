/*
 * Simulates WeChat replying to the app's login and payment requests. setUp points wxApi at the app
 * id from resources, and reply() packs a response into the intent WeChat would send, with the
 * envelope extras and a checksum over them. The login test starts a login from the me tab, replies
 * with an auth code matching the saved state, and checks the server request, the stored profile
 * and the tab's refreshed VIP label. The pay test accepts the agreement, waits for the order and
 * then replies with a successful payment.
 */
package com.elnetra.pinyin.wxapi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.elnetra.pinyin.CoreTestServer
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.VipAgreementHintDialog
import com.elnetra.pinyin.ac.subac.LoginActivity
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.screens.tabs.TabsActivity
import com.elnetra.pinyin.useServerConfig
import com.elnetra.pinyin.util.wechatState
import com.elnetra.pinyin.util.wxApi
import com.tencent.mm.opensdk.channel.a.a as MMessageChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatRepliesTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val ctx: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppGlobals.prefs = null
        useServerConfig()
        // The entry activities handle replies through this global API, so it is created anew for
        // each test.
        wxApi = WXAPIFactory.createWXAPI(ctx, ctx.getString(R.string.wx_app_id), false)
    }

    /** The intent WeChat sends back to an entry activity: the reply's bundle plus WeChat's envelope. */
    private fun reply(target: Class<*>, resp: BaseResp): Intent {
        // toBundle writes the response's fields, such as errCode, state and code, into the extras.
        val extras = Bundle().also { resp.toBundle(it) }
        val content = "weixin://sendresp?appid=" + ctx.getString(R.string.wx_app_id)
        return Intent(ctx, target).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 638058496)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", MMessageChecksum.a(content, 638058496, "com.tencent.mm"))
    }

    @Test
    fun loginAuthReplySavesTheProfileAndRefreshesTheMeTab() {
        val tabs = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
        tabs.bind.tab4Button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab4 = tabs.tab4Fragment
        tab4.binding.loginButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // These two taps should send a WeChat login request, which leaves a non-empty wechatState.
        login.findViewById<View>(R.id.icon_image).performClick()
        login.findViewById<View>(R.id.title_text).performClick()
        assertTrue(wechatState.isNotEmpty())
        var called = false
        AppGlobals.loginCallback = { called = true }
        // Marking the user of the last request as paid makes the VIP check that follows the login
        // answer true.
        CoreTestServer.server.run { markPaid(requests().last().uid()) }

        // The reply's state must match the saved wechatState for the login to go on.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "code-1"; state = wechatState }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, reply(WXEntryActivity::class.java, resp)).setup().get()
        idleUntil { called }
        assertTrue(entry.isFinishing)
        // The auth code from the reply is forwarded to the server's wx_login call.
        assertEquals("code-1", CoreTestServer.server.requests().last { it.path() == "wx_login" }.params()["code"])
        assertTrue(getPrefs().getString(ctx.getString(R.string.my_nick_name), "")!!.isNotEmpty())
        assertTrue(getPrefs().getString(ctx.getString(R.string.my_open_id), "")!!.startsWith("o"))
        // Tab 4 re-checks VIP for the new account and shows it.
        idleUntil { tab4.binding.vipLabel.text.toString() == "VIP用户" }
        // For a VIP account, the tab hides its VIP purchase group.
        assertEquals(View.GONE, tab4.binding.vipGroup.visibility)
        // LoginActivity finishes only after a delay, so the clock is advanced 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertTrue(login.isFinishing)
    }

    @Test
    fun vipPayNeedsTheAgreementAndThePayReplyMarksVip() {
        val v = Robolectric.buildActivity(VActivity::class.java).setup().get()
        // Paying before the agreement is checked shows the hint dialog, and single() requires
        // exactly one of them.
        v.findViewById<View>(R.id.title_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val hint = v.supportFragmentManager.fragments.filterIsInstance<VipAgreementHintDialog>().single()
        // Accepting the hint checks the agreement and goes on to create the order.
        hint.binding.okButton.performClick()
        assertTrue(v.isChecked)
        idleUntil { CoreTestServer.server.requests().any { it.path() == "create_order" } }

        // Clearing the flag first means the next assertion can only pass if the pay reply sets
        // VIP.
        GG.vip = false
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = "wx1" }
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java, reply(WXPayEntryActivity::class.java, resp)).setup().get()
        assertTrue(GG.vip)
        assertTrue(pay.isFinishing)
    }
}
