/*
 * Robolectric test for SdbActivity with a tone table supplied by hand: AppGlobals.pyData gets the
 * same two entries for every table, and each entry gets a dummy file under filesDir/py that
 * ShadowMediaPlayer treats as 500 ms long. A tap must push the cell's text onto toastLayout and
 * remove it within a second, and tabs must show a background only while selected.
 */
package com.elnetra.pinyin.screens

import android.os.Looper
import android.widget.TextView
import app.bean.PinyinAllData
import app.bean.TypeData
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SdbActivityTest {
    @Test
    fun tapPlaysTheToneWhileShowingItAndTabsSelectTheirTable() {
        val tones = listOf(TypeData("ā", "ā", "/sdb/a1.mp3"), TypeData("á", "á", "/sdb/a2.mp3"))
        AppGlobals.pyData = PinyinAllData(tones, tones, tones, tones, tones, tones, tones, tones, tones)
        val app = RuntimeEnvironment.getApplication()
        for (t in tones) {
            // The path is filesDir + "py" + url, e.g. files/py/sdb/a1.mp3; media info is
            // registered for that exact path.
            val f = File(app.filesDir, "py" + t.url).apply { parentFile!!.mkdirs(); writeText("mp3") }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.absolutePath), ShadowMediaPlayer.MediaInfo(500, 0))
        }
        val act = Robolectric.buildActivity(SdbActivity::class.java).setup().get()
        layOut(act.window.decorView)

        // Position 1 holds the second entry, so the shown text must be "á".
        act.binding.danyunmuList.layoutManager!!.findViewByPosition(1)!!.performClick()
        assertEquals("á", (act.binding.toastLayout.getChildAt(act.binding.toastLayout.childCount - 1) as TextView).text.toString())
        val shown = act.binding.toastLayout.childCount
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Within a second of looper time the label is gone again, leaving one child fewer.
        assertEquals(shown - 1, act.binding.toastLayout.childCount)

        // A null background marks an unselected tab; selection sets it on the new tab and clears
        // the old one.
        assertNull(act.binding.tab2.background)
        act.binding.tab2.performClick()
        assertNotNull(act.binding.tab2.background)
        assertNull(act.binding.tab1.background)
    }
}
