/*
 * Robolectric tests for the Szbpd contents screen and page screen, run against the shared
 * CoreTestServer, whose recorded requests the assertions read back. Each test builds an activity,
 * waits on the main looper with idleUntil until loaded data appears, then lays views out and
 * clicks them so RecyclerView children can be looked up. Grade choice and display settings go
 * through the "Szbpd" shared preferences, which later activities and the assertions read. The
 * version test relies on requests piling up in order on the server, so it can slice off only those
 * made after a chosen point.
 */
package com.elnetra.pinyin.ac.szbpd

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.elnetra.pinyin.CoreTestServer
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SzbpdTest {
    @Before
    fun setUp() = useServerConfig()

    /**
     * Runs only the tasks already queued on the main looper and checks no condition, unlike
     * idleUntil; used after a click that posts a bottom-sheet transaction.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun contentsShowUnitHeadersAndTheGradeSheetSwitchesGrade() {
        val act = Robolectric.buildActivity(SzbpdMuluActivity::class.java).setup().get()
        // The adapter can still be null right after setup, so a missing adapter counts as zero
        // items and the wait goes on.
        idleUntil { (act.adapter?.itemCount ?: 0) > 0 }
        val items = act.adapter!!.items
        // The first item must be a header and at least one row must be a lesson, so the list mixes
        // unit headers with lessons.
        assertTrue(items[0].isHeader)
        assertTrue(items.any { !it.isHeader })

        // The title tap opens the grade sheet; idle() lets the fragment transaction commit before
        // the sheet is looked up.
        act.findViewById<android.widget.TextView>(R.id.title_text).performClick()
        idle()
        // single() fails on zero or on several sheets, so the tap must add exactly one.
        val sheet = act.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().single()
        // At least two options are needed so that index 1 exists to be tapped.
        assertTrue(sheet.options.size > 1)
        // Without a layout pass the sheet's RecyclerView has no children and getChildAt(1) returns
        // null.
        layOut(sheet.binding.root)
        sheet.binding.recyclerView.getChildAt(1).performClick()
        // Request params are strings, so the option's int value is compared as text, e.g. 2
        // against "2".
        idleUntil { CoreTestServer.server.requests().any { it.path() == "szbpd_list" && it.params()["grade"] == sheet.options[1].value.toString() } }
        // The choice is saved under "grade"; the default 0 would make the check fail if nothing
        // was written.
        assertEquals(sheet.options[1].value, act.getSharedPreferences("Szbpd", Context.MODE_PRIVATE).getInt("grade", 0))

        // a lesson row opens its page
        layOut(act.window.decorView)
        val rv = act.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The list reloads for the new grade, so the wait is for lesson rows again, followed by a
        // fresh layout pass.
        idleUntil { act.adapter!!.items.any { !it.isHeader } }
        layOut(act.window.decorView)
        // Takes the first laid-out child whose holder is an ItemViewHolder, skipping header
        // holders; first() throws if no lesson row is on screen.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { rv.getChildViewHolder(it) is SzbpdMuluActivity.SzbpdMuluAdapter.ItemViewHolder }
        row.performClick()
        // nextStartedActivity returns the recorded intent and removes it from the queue.
        val started = shadowOf(act).nextStartedActivity
        assertEquals(SzbpdMainActivity::class.java.name, started.component!!.className)
        // The page is opened for the grade just picked, passed as an int extra; 0 would mean the
        // extra is missing.
        assertEquals(sheet.options[1].value, started.getIntExtra("grade", 0))
    }

    /** After a version bump each grade's contents and each page is fetched again, not only the first one opened. */
    @Test
    fun aNewVersionRefetchesEveryCachedGradeAndPage() {
        val ctx = RuntimeEnvironment.getApplication()
        fun contents(grade: Int) {
            // commit() writes synchronously, so the activity built next reads this grade.
            ctx.getSharedPreferences("Szbpd", Context.MODE_PRIVATE).edit().putInt("grade", grade).commit()
            val act = Robolectric.buildActivity(SzbpdMuluActivity::class.java).setup().get()
            idleUntil { (act.adapter?.itemCount ?: 0) > 0 }
        }
        fun page(index: Int) {
            val intent = Intent(ctx, SzbpdMainActivity::class.java).putExtra("grade", 2).putExtra("index", index)
            val act = Robolectric.buildActivity(SzbpdMainActivity::class.java, intent).setup().get()
            // Pages are fixed at grade 2; only the index varies.
            idleUntil { act.items.isNotEmpty() }
        }
        // Fills the caches under the first version numbers: grade 1 contents and page 0.
        contents(1); page(0)
        // Raises both szbpd_list and szbpd_bh to 2 and keeps every other field of the config
        // through copy.
        GG.config = GG.config!!.copy(api_v = GG.config!!.api_v.copy(szbpd_list = 2, szbpd_bh = 2))
        // Loads other entries under the new numbers first, so grade 1 and page 0 are reopened only
        // after version 2 has already been seen elsewhere.
        contents(2); page(1)
        // Snapshot of the request count; the assertion below looks only at requests made after it.
        val seen = CoreTestServer.server.requests().size
        contents(1); page(0)
        // grade 1 and page 0, cached under the old version, are asked for again
        assertEquals(listOf("szbpd_list", "szbpd_bh"), CoreTestServer.server.requests().drop(seen).map { it.path() }.filter { it.startsWith("szbpd") })
    }

    @Test
    fun aMissingPageShowsTheErrorAndClosesTheLoadingDialog() {
        // Index 99 is the missing page this test asks for.
        val intent = Intent(RuntimeEnvironment.getApplication(), SzbpdMainActivity::class.java).putExtra("grade", 2).putExtra("index", 99)
        Robolectric.buildActivity(SzbpdMainActivity::class.java, intent).setup()
        // A toast is the sign that the error path ran; getLatestToast is null until one is shown.
        idleUntil { ShadowToast.getLatestToast() != null }
        // The dialog must be closed on failure too, not only when the page loads.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * A fixed 360x640dp xxhdpi screen with native graphics makes text measurement real, so
     * lineCount reflects actual glyph widths.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCharacterTapAsksForItsSpellingAndTheSettingsSheetChangesSizeAndRadicals() {
        val ctx = RuntimeEnvironment.getApplication()
        val intent = Intent(ctx, SzbpdMainActivity::class.java).putExtra("grade", 2).putExtra("index", 1)
        val act = Robolectric.buildActivity(SzbpdMainActivity::class.java, intent).setup().get()
        idleUntil { act.items.isNotEmpty() }
        layOut(act.window.decorView)
        // the page's first pinyin, "zhōng", stays on one line in its cell (drawn with real fonts)
        assertEquals(1, act.binding.recyclerView.getChildAt(0).findViewById<android.widget.TextView>(R.id.py).lineCount)
        act.binding.recyclerView.getChildAt(0).performClick()
        // cachedDataMap gains a key equal to the first item's py value once the reply arrives.
        idleUntil { act.cachedDataMap.containsKey(act.items[0].py) }
        // The last szbpd_pd request must have carried that same value as its py parameter.
        assertEquals(act.items[0].py, CoreTestServer.server.requests().last { it.path() == "szbpd_pd" }.params()["py"])

        act.binding.firstText.performClick()
        idle()
        val sheet = act.supportFragmentManager.fragments.filterIsInstance<BottomSettingFragment>().single()
        // From 11, four minus taps give 7 and one plus gives 8; the label is the stored size times
        // ten, since 8 is checked as 0.8f below.
        sheet.binding.plusText.performClick()
        assertEquals("11", sheet.binding.pySizeText.text.toString())
        // four tenths off and one on: the float sums fall a little short of 0.7 and 0.8, the labels round
        repeat(4) { sheet.binding.minusText.performClick() }
        assertEquals("7", sheet.binding.pySizeText.text.toString())
        sheet.binding.plusText.performClick()
        assertEquals("8", sheet.binding.pySizeText.text.toString())
        // The switch state is read first so the test holds whichever way the panel starts.
        val before = act.isShowPinyinPanel
        sheet.binding.pianpanSwitch.performClick()
        val prefs = act.getSharedPreferences("Szbpd", Context.MODE_PRIVATE)
        // The default is before, so a key never written reads back as before and fails the check.
        assertEquals(!before, prefs.getBoolean("isShowPianpan", before))
        // A tolerance of 0.01 covers float sums such as 0.7 + 0.1 landing just short of 0.8.
        assertEquals(0.8f, prefs.getFloat("pySize", 0f), 0.01f)
        sheet.dismiss()
        // Reopening the sheet must show 8 again, so the new sheet reads the saved size instead of
        // a default.
        act.binding.firstText.performClick()
        idle()
        assertEquals("8", act.supportFragmentManager.fragments.filterIsInstance<BottomSettingFragment>().single().binding.pySizeText.text.toString())
    }
}
