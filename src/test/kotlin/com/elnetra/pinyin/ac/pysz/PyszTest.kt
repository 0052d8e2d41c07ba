/*
 * Tests the pinyin quiz. The unit list fills from the server, and a tapped row starts the grid
 * screen. The quiz screen for unit 0, question 0 shows four choices. A right choice sets
 * current_level to 1, and the second question appears after a delay. A wrong choice writes the
 * right answer to the PYSZ_error_book file. Replaying question 0 after reaching a higher level
 * keeps the higher level. A second test checks how refreshItems splits a question count into units
 * of 24 and sets their states.
 */
package com.elnetra.pinyin.ac.pysz

import android.content.Intent
import android.os.Looper
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import java.io.File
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
class PyszTest {
    @Before
    fun setUp() {
        // Reset so that getPrefs() starts each test without a preferences object from an earlier
        // test.
        AppGlobals.prefs = null
        useServerConfig()
    }

    @Test
    fun unitOpensGridAndQuizSavesLevelOrFillsErrorBook() {
        val list = Robolectric.buildActivity(PyszListActivity::class.java).setup().get()
        val rv = list.getBinding().recyclerView
        // The units come from the server on another thread, so the count is polled.
        idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        layOut(list.window.decorView)
        rv.getChildAt(0).performClick()
        assertEquals(PyszGridActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        // Built directly with the same extras, since Robolectric does not launch the started grid
        // screen.
        val main = Robolectric.buildActivity(PyszMainActivity::class.java,
            Intent().putExtra("listIndex", 0).putExtra("gridIndex", 0)).setup().get()
        val first = GG.pyszList!![0]
        // Four buttons have text, and the test clicks the one whose text equals the answer.
        assertEquals(4, main.btns.count { it.text.isNotEmpty() })
        main.btns.first { it.text == first.answer }.performClick()
        assertEquals(1, getPrefs().getInt("current_level", 0))

        // 1400 ms of looper time lets the delayed switch to the second question run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        val second = GG.pyszList!![1]
        assertEquals(second.name, main.getBinding().fifthText.text.toString())
        // Any button other than the answer is a wrong choice.
        main.btns.first { it.text != second.answer }.performClick()
        assertTrue(File(main.filesDir, "PYSZ_error_book").readText().contains(second.answer))

        // replaying the first question after progressing further keeps the further level
        getPrefs().edit().putInt("current_level", 5).commit()
        // A fresh screen replays question 0 while current_level is already 5.
        Robolectric.buildActivity(PyszMainActivity::class.java, Intent().putExtra("listIndex", 0).putExtra("gridIndex", 0))
            .setup().get().btns.first { it.text == first.answer }.performClick()
        assertEquals(5, getPrefs().getInt("current_level", 0))
    }

    @Test
    fun lastUnitIsFullAt48AndDoneOnlyWhenReached() {
        val list = Robolectric.buildActivity(PyszListActivity::class.java).setup().get()
        list.refreshItems(48)
        // 48 questions make two full units of 24.
        assertEquals(listOf(24, 24), list.items.map { it.gridCount })
        // 50 questions end in a unit of 2: still locked at progress 2, done at 50
        getPrefs().edit().putInt("current_level", 2).commit()
        list.refreshItems(50)
        // With 50 questions the units are 24, 24 and 2. At progress 2 the states are 2, 0 and 0.
        assertEquals(listOf(2, 0, 0), list.items.map { it.state })
        getPrefs().edit().putInt("current_level", 50).commit()
        list.refreshItems(50)
        // Only when progress reaches 50 do all three units read 1.
        assertEquals(listOf(1, 1, 1), list.items.map { it.state })
    }
}
