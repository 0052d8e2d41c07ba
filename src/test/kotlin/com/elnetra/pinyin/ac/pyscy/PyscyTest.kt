package com.elnetra.pinyin.ac.pyscy

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import com.miui.zeus.mimo.sdk.server.StandInAdServer
import java.io.File
import org.junit.Assert.assertEquals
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
        useServerConfig()
        // The template ad is fetched from the stand-in Mimo ad server.
        adServer = StandInAdServer.start()
        System.setProperty("mimo.adserver.url", adServer.fetchAdsUrl())
        Robolectric.buildActivity(PyscyListActivity::class.java).setup()
        idleUntil { !GG.adInfos.isNullOrEmpty() }
    }

    @After
    fun tearDown() {
        System.clearProperty("mimo.adserver.url")
        adServer.stop()
    }

    private fun open(index: Int): PyscyMainActivity {
        val main = Robolectric.buildActivity(PyscyMainActivity::class.java,
            Intent().putExtra("listIndex", 0).putExtra("gridIndex", index)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        layOut(main.window.decorView)
        return main
    }

    /** Taps, for each character of [word], a still-shown tile bearing it. */
    private fun tap(main: PyscyMainActivity, word: String) {
        val rv = main.findViewById<RecyclerView>(R.id.recycler_view)
        for (ch in word) {
            val pos = main.items.indexOfFirst { it.flag && it.name == ch.toString() }
            rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            layOut(main.window.decorView)
        }
    }

    @Test
    fun rightWordSavesLevelAndTemplateAdShows() {
        val main = open(0)
        idleUntil { main.findViewById<FrameLayout>(R.id.ads_box).childCount > 0 }
        tap(main, GG.adInfos!![0].answer)
        assertEquals(1, getPrefs().getInt("pyscy_level", 0))
    }

    @Test
    fun wrongWordGoesToErrorBookAndBoxesReset() {
        val main = open(1)
        tap(main, GG.adInfos!![1].answer.reversed())
        assertTrue(File(main.filesDir, "PYSCY_error_book").readText().contains(GG.adInfos!![1].answer))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600))
        assertTrue(main.showList.all { it == null } && main.items.all { it.flag })
    }

    @Test
    fun lastUnitOfExactly24EntriesIsFull() {
        val list = Robolectric.buildActivity(PyscyListActivity::class.java).setup().get()
        list.refreshPages(48)
        assertEquals(listOf(24, 24), list.items.map { it.gridCount })
    }
}
