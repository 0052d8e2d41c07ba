/*
 * Tests the word-building game. setUp resets the cached prefs, loads the config, starts a local
 * Mimo ad server and opens the list screen until GG.pyscyList is filled. tearDown clears the
 * property, the server and the list, so no test sees another's data. open() builds the game screen
 * at a grid index and lays it out. tap() then clicks, for each character, a still-shown tile that
 * bears it. The tests check level saving, the error book and box reset, a five-syllable question,
 * grid cell text size, the unit split and which screen holds the template ad.
 */
package com.elnetra.pinyin.ac.pyscy

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import app.bean.PyscyBean
import com.google.gson.Gson
import com.miui.zeus.mimo.sdk.server.StandInAdServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PyscyTest {
    private lateinit var adServer: StandInAdServer

    @Before
    fun setUp() {
        // Reset before each test so that nothing read through getPrefs() carries over from an
        // earlier test.
        AppGlobals.prefs = null
        useServerConfig()
        // The template ad is fetched from the stand-in Mimo ad server.
        adServer = StandInAdServer.start()
        // Points the ad SDK at the local server's fetch URL. The property is cleared again in
        // tearDown.
        System.setProperty("mimo.adserver.url", adServer.fetchAdsUrl())
        // Opening the list screen is what fills GG.pyscyList, which the tests read their questions
        // from.
        Robolectric.buildActivity(PyscyListActivity::class.java).setup()
        idleUntil { !GG.pyscyList.isNullOrEmpty() }
    }

    @After
    fun tearDown() {
        System.clearProperty("mimo.adserver.url")
        adServer.stop()
        // Cleared so that a list set by one test, such as the single five-syllable question, never
        // reaches the next test.
        GG.pyscyList = null
    }

    private fun open(index: Int): PyscyMainActivity {
        // listIndex is always 0. gridIndex picks the question, which is why the tests read
        // GG.pyscyList at the same index.
        val main = Robolectric.buildActivity(PyscyMainActivity::class.java,
            Intent().putExtra("listIndex", 0).putExtra("gridIndex", index)).setup().get()
        // Runs posted work before the layout, so the tiles exist when their view holders are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        layOut(main.window.decorView)
        return main
    }

    /** Taps, for each character of [word], a still-shown tile bearing it. */
    private fun tap(main: PyscyMainActivity, word: String) {
        val rv = main.findViewById<RecyclerView>(R.id.recycler_view)
        for (ch in word) {
            // Only tiles whose flag is set are matched. A character that appears twice in the word
            // therefore needs a second tile.
            val pos = main.items.indexOfFirst { it.flag && it.name == ch.toString() }
            // The holder is null for a tile that is not laid out, which is why a layout follows
            // each tap.
            rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            layOut(main.window.decorView)
        }
    }

    @Test
    fun rightWordSavesLevelAndTemplateAdShows() {
        val main = open(0)
        // The template ad shows up as a child of ads_box once the ad server has answered.
        idleUntil { main.findViewById<FrameLayout>(R.id.ads_box).childCount > 0 }
        tap(main, GG.pyscyList!![0].answer)
        // Answering question 0 correctly sets pyscy_level to 1.
        assertEquals(1, getPrefs().getInt("pyscy_level", 0))
        // replaying it after progressing further keeps the further level
        getPrefs().edit().putInt("pyscy_level", 5).commit()
        tap(open(0), GG.pyscyList!![0].answer)
        assertEquals(5, getPrefs().getInt("pyscy_level", 0))
    }

    @Test
    fun fiveSyllableQuestionOpensWithItsFourBoxes() {
        GG.pyscyList = listOf(Gson().fromJson("""{"name":"yī èr sān sì wǔ","answer":"一二三四五",
            "error_answer":["一二三四五"],"grade":"1","sort":1,"type":"pyscy"}""", PyscyBean::class.java))
        // A five-syllable question still opens with four answer boxes in showList.
        assertEquals(4, open(0).showList.size)
    }

    @Test
    fun doneCellKeepsItsTextSizeWhenRebound() {
        // At level 4 the first cells count as done, so position 0 is bound as a done cell.
        getPrefs().edit().putInt("pyscy_level", 4).commit()
        val grid = Robolectric.buildActivity(PyscyGridActivity::class.java).setup()
        layOut(grid.get().window.decorView)
        // Pausing and resuming binds the cells a second time, and the text size must come out the
        // same as before.
        grid.pause().resume()
        layOut(grid.get().window.decorView)
        val rv = grid.get().findViewById<RecyclerView>(R.id.recyclerView)
        // "dà shān" is over six letters: 80% of 18sp, however often the cell is bound
        assertEquals(14.4f, rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_py).textSize, 0.01f)
    }

    @Test
    fun wrongWordGoesToErrorBookAndBoxesReset() {
        val main = open(1)
        // The reversed answer is used as the wrong word.
        tap(main, GG.pyscyList!![1].answer.reversed())
        assertTrue(File(main.filesDir, "PYSCY_error_book").readText().contains(GG.pyscyList!![1].answer))
        // The boxes reset after a delay. Advancing the main looper by 1600 ms lets that delay
        // pass.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600))
        assertTrue(main.showList.all { it == null } && main.items.all { it.flag })
        // the next screen's template ad is held for it, not for the screen that has closed
        main.finish()
        val next = open(0)
        // assertSame compares identity, so the finished screen, or any other instance, fails the
        // check.
        assertSame(next, GG.AdsProvider.getXmAdHolder(next).activity)
    }

    @Test
    fun lastUnitIsFullAt48AndDoneOnlyWhenReached() {
        val list = Robolectric.buildActivity(PyscyListActivity::class.java).setup().get()
        // 48 entries make two units of 24 cells each.
        list.refreshPages(48)
        assertEquals(listOf(24, 24), list.items.map { it.gridCount })
        // 50 entries end in a unit of 2: still locked at level 2, done at level 50
        getPrefs().edit().putInt("pyscy_level", 2).commit()
        list.refreshPages(50)
        // With 50 entries the units are 24, 24 and 2. At level 2 their states read 2, 0 and 0, and
        // at level 50 all three read 1.
        assertEquals(listOf(2, 0, 0), list.items.map { it.state })
        getPrefs().edit().putInt("pyscy_level", 50).commit()
        list.refreshPages(50)
        assertEquals(listOf(1, 1, 1), list.items.map { it.state })
    }
}
