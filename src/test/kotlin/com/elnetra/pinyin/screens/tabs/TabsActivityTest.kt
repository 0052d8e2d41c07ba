/*
 * Runs TabsActivity under Robolectric and checks its four tabs: the home tab with its notice and
 * ads, the fill-in tab's list footer, the growth and me tabs keeping their lists when their views
 * are rebuilt, and the screens that the me tab's buttons open. setUp clears the cached globals,
 * points the app at the test server and builds a resumed activity. Tests switch tabs through show,
 * which clicks a tab button, runs the main-looper tasks it posts and then lays out the window.
 * Launches are checked by reading each started intent from the activity's shadow.
 */
package com.elnetra.pinyin.screens.tabs

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.subac.LoginActivity
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.activity.errbook.ErrBookActivity
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.TypeItem
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.screens.SmbActivity
import com.elnetra.pinyin.useServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class TabsActivityTest {
    private lateinit var act: TabsActivity

    @Before
    fun setUp() {
        // These are static fields that can keep values from an earlier test, so they are nulled to
        // make the activity load prefs and data afresh.
        AppGlobals.prefs = null
        AppGlobals.pyData = null
        // Every test starts as a non-VIP user, so VIP-gated screens take their default path.
        GG.vip = false
        useServerConfig()
        // setup() drives the activity through create, start and resume, and the idle() call runs
        // the tasks posted while it did so.
        act = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clicking alone only queues the fragment switch; idling runs it, and the layout gives the new
     * views and their lists positions before the test reads them.
     */
    private fun show(index: Int, button: View) {
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        layOut(act.window.decorView)
    }

    @Test
    fun startsOnHomeWithDataNoticeAndBanner() {
        // Data arrives asynchronously, so the home checks wait until pyData is set.
        idleUntil { AppGlobals.pyData != null }
        assertTrue(act.supportFragmentManager.findFragmentByTag("tab1")!!.isVisible)
        assertTrue(act.bind.tab1Button.isSelected)
        // The notice is shown once and its tag remembered.
        assertNotNull(act.supportFragmentManager.findFragmentByTag("appNotice"))
        // The empty default means this fails if no tag was stored at all.
        assertEquals(GG.config!!.notice.tag, getPrefs().getString("app_notice", ""))
        // Ads fill in later than the page, so the test waits until the box holds at least one
        // view.
        idleUntil { act.tab1Fragment.bind.adsBox.childCount > 0 }
    }

    @Test
    fun homeCardOpensItsModule() {
        // Tapping this home card should set the current module type and start SmbActivity;
        // nextStartedActivity takes the most recent started intent.
        act.tab1Fragment.bind.layout2.itemLayout.performClick()
        assertEquals(TypeItem.YMB, AppGlobals.currentType)
        assertEquals(SmbActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun fillInTabShowsUnitsAndAdFooterAfterTheLastUnit() {
        show(1, act.bind.tab2Button)
        val tab2 = act.tab2Fragment
        idleUntil { tab2.listData.isNotEmpty() }
        layOut(act.window.decorView)
        // The footer sits one row past the last unit: with 3 units, rows 0 to 2 are units and row
        // 3 is the footer.
        val footer = tab2.binding.recyclerView.layoutManager!!.findViewByPosition(tab2.listData.size)!!
        // The footer's first child holds the ad, and it counts as loaded once it has a child view
        // of its own.
        idleUntil { (footer as android.view.ViewGroup).getChildAt(0).let { it is android.view.ViewGroup && it.childCount > 0 } }
        assertTrue(act.bind.tab2Button.isSelected)
    }

    @Test
    fun recreatedGrowthAndMeViewsKeepTheirLists() {
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once, while keeping the same fragment instance and its fields.
        val reattach = { f: androidx.fragment.app.Fragment ->
            act.supportFragmentManager.beginTransaction().detach(f).commitNow()
            act.supportFragmentManager.beginTransaction().attach(f).commitNow()
            layOut(act.window.decorView)
        }
        show(2, act.bind.tab3Button)
        reattach(act.tab3Fragment)
        assertTrue(act.tab3Fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).childCount > 0)
        show(3, act.bind.tab4Button)
        val tab4 = act.tab4Fragment
        // Sizes are taken before the rebuild, so that the later comparison catches items that get
        // added twice or dropped.
        val rows = tab4.mainItems.size to tab4.secondaryItems.size
        reattach(tab4)
        assertEquals(rows, tab4.mainItems.size to tab4.secondaryItems.size)
    }

    @Test
    fun aFailedImageLeavesTheLoadedPageShown() {
        // The view starts hidden, so becoming visible shows that the client treated the page as
        // loaded.
        val web = WebView(act).apply { visibility = View.INVISIBLE }
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.com/a.png"); override fun isForMainFrame() = false
            override fun isRedirect() = false; override fun hasGesture() = false
            override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The failing request is an image, not the main frame; the test expects that error not to
        // keep the page hidden once the page finishes.
        ErrorTrackingWebViewClient(Ref.BooleanRef()).run { onReceivedError(web, image, null); onPageFinished(web, "https://example.com/") }
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun meTabErrorBooksOpenTheirOwnBook() {
        show(3, act.bind.tab4Button)
        val tab4 = act.tab4Fragment
        // Each error-book button should open ErrBookActivity with its own type extra.
        mapOf(tab4.binding.pyszBookButton to "pysz", tab4.binding.pyscyBookButton to "pyscy",
            tab4.binding.sztpyBookButton to "sztpy").forEach { (button, type) ->
            button.performClick()
            // Each read takes the intent of this loop's click, so one button's launch cannot
            // satisfy another's check.
            val intent = shadowOf(act).nextStartedActivity
            assertEquals(ErrBookActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra("type"))
        }
    }

    @Test
    fun meTabVipEntryAsksForLoginFirst() {
        show(3, act.bind.tab4Button)
        // No openid is stored yet, so the VIP entry sends the user to login first.
        act.tab4Fragment.binding.vipButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // commit() writes synchronously, so the next click already sees a logged-in user and opens
        // VActivity.
        getPrefs().edit().putString("openid", "o-1").commit()
        act.tab4Fragment.binding.vipButton.performClick()
        assertEquals(VActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }
}
