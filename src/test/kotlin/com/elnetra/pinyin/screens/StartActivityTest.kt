/*
 * Robolectric tests for StartActivity's two launch paths. setUp reads CoreTestServer.server and
 * clears AppGlobals.prefs, GG.config and GG.vip, so each test starts with no loaded config.
 * Without stored consent, the test waits for GG.config, then works the privacy dialog: its two
 * clickable spans open WebMainActivity, and agreeing stores consent, starts TabsActivity and
 * finishes the start screen. With consent already stored, a splash group is expected, and after
 * six seconds of looper time TabsActivity starts.
 */
package com.elnetra.pinyin.screens

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import com.elnetra.pinyin.CoreTestServer
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.activity.web.WebMainActivity
import com.elnetra.pinyin.databinding.DialogPrivacyBinding
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.screens.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    @Before
    fun setUp() {
        CoreTestServer.server
        AppGlobals.prefs = null
        GG.config = null
        GG.vip = false
    }

    @Test
    fun firstLaunchShowsPrivacyLinksAndAgreeOpensTabs() {
        val act = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idleUntil { GG.config != null }
        // The uid from the loaded config must also be saved in prefs under "uid".
        assertEquals(GG.config!!.uid, getPrefs().getString("uid", null))

        val df = act.supportFragmentManager.findFragmentByTag("dialog_privacy") as RootDF
        val b = DialogPrivacyBinding.bind(df.requireView())
        val text = b.noLoginApp.text as Spanned
        // Spans come back in no fixed order, so they are sorted by start offset to match the
        // text's order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("用户协议", "隐私政策"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // The second link must open WebMainActivity with GG.config's privacy.yszc URL.
        links[1].onClick(b.noLoginApp)
        val web = shadowOf(act).nextStartedActivity
        assertEquals(WebMainActivity::class.java.name, web.component!!.className)
        assertEquals(GG.config!!.privacy.yszc, web.getStringExtra("web_url"))

        b.agree.performClick()
        // Agreeing posts its work, so the looper is run before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TabsActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
        // The other test writes "consent_privacy" = "true" directly, so it relies on these two
        // string resources holding those values.
        assertEquals(act.getString(R.string.true_str), getPrefs().getString(act.getString(R.string.consent_privacy), ""))
    }

    @Test
    fun laterLaunchShowsSplashAdThenTabs() {
        getPrefs().edit().putString("consent_privacy", "true").commit()
        val act = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The splash has appeared once its container holds a child view.
        idleUntil { act.bind.asdSplash.childCount > 0 }
        assertEquals(android.view.View.VISIBLE, act.bind.group.visibility)
        // The splash closes itself when its countdown is over, and the app goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(TabsActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }
}
