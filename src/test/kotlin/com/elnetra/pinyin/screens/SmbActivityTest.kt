package com.elnetra.pinyin.screens

import android.media.MediaPlayer
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.bean.PinyinAllData
import app.bean.TypeData
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.TypeItem
import com.elnetra.pinyin.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmbActivityTest {
    /**
     * Two letters, so an autoplay run covers two steps.
     */
    private val letters = listOf(TypeData("b", "b", "/smb/b.mp3"), TypeData("p", "p", "/smb/p.mp3"))

    /**
     * The globals are set before the activity is built, so it starts with this type and these
     * tables.
     */
    private fun open(type: TypeItem): SmbActivity {
        AppGlobals.currentType = type
        AppGlobals.pyData = PinyinAllData(letters, letters, letters, letters, letters, letters, letters, letters, letters)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        for (l in letters) {
            val f = File(app.filesDir, "py" + l.url).apply { parentFile!!.mkdirs(); writeText("mp3") }
            // 500 ms per letter, so each 600 ms idle below covers exactly one letter.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.absolutePath), ShadowMediaPlayer.MediaInfo(500, 0))
        }
        // Frames come only as the clock moves: otherwise each frame of a looping cell animation moves
        // the clock itself, and one idle runs the whole audio chain.
        ShadowChoreographer.setPaused(true)
        val act = Robolectric.buildActivity(SmbActivity::class.java).setup().get()
        layOut(act.window.decorView)
        return act
    }

    /**
     * The labels now shown, one TextView per letter being played.
     */
    private fun labels(act: SmbActivity) =
        (0 until act.bind.constraintLayout.childCount).map { (act.bind.constraintLayout.getChildAt(it) as TextView).text.toString() }

    @Test
    fun tapPlaysTheLetterAndShowsItWhilePlaying() {
        val act = open(TypeItem.SMB)
        // Position 0 is the autoplay header; the letters follow it.
        act.bind.recyclerView.layoutManager!!.findViewByPosition(2)!!.performClick()
        assertEquals(listOf("p"), labels(act))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), labels(act))
    }

    // The adapter wraps the header view in its own LinearLayout; the tap lands on the header view.
    private fun autoplayButton(act: SmbActivity) =
        (act.bind.recyclerView.layoutManager!!.findViewByPosition(0) as ViewGroup).getChildAt(0)

    @Test
    fun autoplayPlaysEveryLetterInTurn() {
        val act = open(TypeItem.SMB)
        autoplayButton(act).performClick()
        assertEquals(listOf("b"), labels(act))
        // 600 ms is past the first letter's 500 ms, so the second letter is now playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf("p"), labels(act))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // After the last letter nothing is shown.
        assertEquals(emptyList<String>(), labels(act))
        // the run ends after the last letter, and the next tap starts again from the first
        autoplayButton(act).performClick()
        assertEquals(listOf("b"), labels(act))
    }

    @Test
    fun autoplayOnAnEmptyTableEndsAtOnce() {
        // no table is kept for this type, so the list is empty
        val act = open(TypeItem.KBPD)
        autoplayButton(act).performClick()
        assertEquals(emptyList<String>(), labels(act))
        // The autoplay flag must be cleared even when there was nothing to play.
        assertFalse(act.autoPlaying)
    }
}
