/*
 * Tests the screens that SubActivity shows for the fgName extra: growth, records, clear, about and
 * account settings. open() builds a screen and lays it out. confirmLatestDialog() presses the
 * positive button of the latest AlertDialog, with an idle before and after. seen() searches the
 * test server's request log by path. Each test seeds preferences or globals first, then checks
 * both on-screen state and which requests reached the server.
 */
package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.elnetra.pinyin.CoreTestServer
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubPagesTest {
    @Before
    fun setUp() {
        // Reset so that getPrefs() starts each test without a preferences object from an earlier
        // test.
        AppGlobals.prefs = null
        useServerConfig()
    }

    private fun open(fgName: String): SubActivity {
        // fgName selects which sub-page the activity shows.
        val intent = Intent(RuntimeEnvironment.getApplication(), SubActivity::class.java).putExtra("fgName", fgName)
        return Robolectric.buildActivity(SubActivity::class.java, intent).setup().get().also { layOut(it.window.decorView) }
    }

    private fun confirmLatestDialog() {
        // The first idle lets the dialog show. The second runs whatever the confirm button
        // started.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Matches on the path only. The upload test reads a request's parameters itself.
     */
    private fun seen(path: String) = CoreTestServer.server.requests().any { it.path() == path }

    @Test
    fun growthRowsShowProgressAndOpenTheirModule() {
        // Loaded straight from the API, so the growth screen has the pysz list without opening the
        // pysz screens.
        GG.pyszList = RetrofitClient.api.getPysz().execute().body()!!.result
        getPrefs().edit().putInt("current_level", 24).commit()
        val act = open("grow")
        val rv = act.findViewById<RecyclerView>(R.id.recycler_view)
        // One leading row plus 26 module rows.
        assertEquals(1 + 26, rv.adapter!!.itemCount)
        // pysz: one page of 24, one group passed
        assertEquals(100, rv.getChildAt(1).findViewById<ProgressBar>(R.id.progress_bar).progress)
        rv.getChildAt(1).findViewById<View>(R.id.btn_begin).performClick()
        assertEquals("com.elnetra.pinyin.ac.pysz.PyszListActivity", shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun recordsResetUploadAndRestore() {
        val txpyKey = GG.txpyLevelSpKey(1)
        // Seeds a pysz level of 7 and a txpy entry, so both rows appear.
        getPrefs().edit().putInt("current_level", 7).putString(txpyKey, "10,3").commit()
        val act = open("record")
        val rv = act.findViewById<RecyclerView>(R.id.recycler_view)
        // The txpy row is found by its title text, since its position is not fixed.
        val txpyRow = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text.toString() == act.getString(R.string.txpy) }
        txpyRow.findViewById<View>(R.id.delete).performClick()
        confirmLatestDialog()
        assertFalse(getPrefs().contains(txpyKey))
        // After the delete, two rows remain.
        assertEquals(2, rv.adapter!!.itemCount)

        GG.vip = true
        // The record parameter holds JSON. Its pysz field must carry the local level 7.
        act.findViewById<View>(R.id.empty_text).performClick()
        idleUntil { seen("record_update") }
        assertEquals("7", CoreTestServer.server.requests().last { it.path() == "record_update" }.params()["record"]!!
            .let { Regex("\"pysz\":(\\d+)").find(it)!!.groupValues[1] })

        // Lowered to 1 so the restore can be seen bringing back the uploaded 7.
        getPrefs().edit().putInt("current_level", 1).commit()
        act.findViewById<View>(R.id.title_text).performClick()
        confirmLatestDialog()
        idleUntil { getPrefs().getInt("current_level", 0) == 7 }
    }

    @Test
    fun clearingRefetchesThePinyinData() {
        // Nulled so that the wait below can see the data fetched again.
        AppGlobals.pyData = null
        val act = open("clear")
        act.findViewById<View>(R.id.title_text).performClick()
        confirmLatestDialog()
        idleUntil { AppGlobals.pyData != null }
        assertTrue(seen("all_data") && seen("txpy"))
    }

    @Test
    fun elevenQuickTapsOnTheVersionShowTheDebugView() {
        val act = open("about")
        val version = act.findViewById<View>(R.id.title_text)
        // Ten taps leave the debug view hidden. The eleventh shows it.
        repeat(10) { version.performClick() }
        assertEquals(View.GONE, act.findViewById<View>(R.id.debug_layout).visibility)
        version.performClick()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.debug_layout).visibility)
        assertTrue(act.findViewById<TextView>(R.id.body_text).text.contains("uid:"))
        assertNotNull(act.findViewById<ImageView>(R.id.icon_image).drawable)
    }

    @Test
    fun destroyingTheAccountTellsTheServerAndForgetsTheUid() {
        // The config's uid is saved, so its removal can be checked later.
        getPrefs().edit().putString("uid", GG.config!!.uid).commit()
        // Logged out (no openid): no logout or destroy rows.
        assertEquals(View.GONE, open("setting").findViewById<View>(R.id.title_text).visibility)
        // A saved openid makes the logout and destroy rows appear.
        getPrefs().edit().putString(RuntimeEnvironment.getApplication().getString(R.string.my_open_id), "o-1").commit()
        val act = open("setting")
        // On this screen title_text is the row tapped to destroy the account.
        act.findViewById<View>(R.id.title_text).performClick()
        confirmLatestDialog()
        // Waits until the destroy request has reached the server and the uid has been removed
        // locally.
        idleUntil { seen("destroy_account") && !getPrefs().contains("uid") }
        assertTrue(act.isFinishing)
    }
}
