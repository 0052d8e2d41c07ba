package com.elnetra.pinyin.ac.pysz

import android.content.Intent
import android.os.Looper
import com.elnetra.pinyin.idleUntil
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
    fun setUp() = useServerConfig()

    @Test
    fun unitOpensGridAndQuizSavesLevelOrFillsErrorBook() {
        val list = Robolectric.buildActivity(PyszListActivity::class.java).setup().get()
        val rv = list.getBinding().recyclerView
        idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        layOut(list.window.decorView)
        rv.getChildAt(0).performClick()
        assertEquals(PyszGridActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        val main = Robolectric.buildActivity(PyszMainActivity::class.java,
            Intent().putExtra("listIndex", 0).putExtra("gridIndex", 0)).setup().get()
        val first = GG.adList!![0]
        assertEquals(4, main.btns.count { it.text.isNotEmpty() })
        main.btns.first { it.text == first.answer }.performClick()
        assertEquals(1, getPrefs().getInt("current_level", 0))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        val second = GG.adList!![1]
        assertEquals(second.name, main.getBinding().fifthText.text.toString())
        main.btns.first { it.text != second.answer }.performClick()
        assertTrue(File(main.filesDir, "PYSZ_error_book").readText().contains(second.answer))
    }

    @Test
    fun lastUnitOfExactly24QuestionsIsFull() {
        val list = Robolectric.buildActivity(PyszListActivity::class.java).setup().get()
        list.refreshItems(48)
        assertEquals(listOf(24, 24), list.items.map { it.gridCount })
    }
}
