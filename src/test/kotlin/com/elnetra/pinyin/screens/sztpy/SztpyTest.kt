/*
 * Robolectric tests for SztpyMainActivity at difficulties 1 to 3, all at grade 1. setUp clears
 * GG.pyszList and opens SztpyListActivity, then waits until GG.sztpyList is filled, so the main
 * screen has questions to show. Each test opens the main screen, waits for a question and taps
 * keys through the keyboard RecyclerView. A solved question is read back from the preference under
 * GG.sztpyLevelSpKey(grade, diff), which is expected to reach 1, while a tone judged too early
 * would show up in errBook.
 */
package com.elnetra.pinyin.screens.sztpy

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import app.bean.ShowBtnState
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SztpyTest {
    @Before
    fun setUp() {
        useServerConfig()
        GG.pyszList = null
        Robolectric.buildActivity(SztpyListActivity::class.java,
            Intent().putExtra("grade", 1).putExtra("diff", 1)).setup()
        // isNullOrEmpty keeps waiting while the list is unset and while it is still empty.
        idleUntil { !GG.sztpyList.isNullOrEmpty() }
    }

    private fun open(diff: Int): SztpyMainActivity {
        val main = Robolectric.buildActivity(SztpyMainActivity::class.java,
            Intent().putExtra("grade", 1).putExtra("diff", diff)).setup().get()
        idleUntil { main.question != null }
        layOut(main.window.decorView)
        return main
    }

    private fun typeKeys(main: SztpyMainActivity, keys: List<String>) {
        for (zm in keys) {
            // Only keys with st 1 match, and a removal sets st back to 1 (see the last test); if
            // none matches, indexOfFirst gives -1, the holder lookup returns null and !! fails.
            val pos = main.keyboardZms.indexOfFirst { it.zm == zm && it.st == 1 }
            main.binding.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            // Each tap can change the keyboard and input views, so they are laid out again before
            // the next lookup.
            layOut(main.window.decorView)
        }
    }

    @Test
    fun rightKeysSaveProgressAndShowResult() {
        val main = open(1)
        typeKeys(main, main.question!!.dataZm)
        // A right answer at difficulty 1 saves the level as 1 at once, before the looper runs.
        assertEquals(1, getPrefs().getInt(GG.sztpyLevelSpKey(1, 1), 0))
        // The result dialog is added by a posted transaction, so it appears only after idle().
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("ResultDialog"))
    }

    @Test
    fun toneAtDifficultyTwoIsJudged() {
        val main = open(2)
        typeKeys(main, main.question!!.dataZm)
        // rightSd counts from 1, while adapter positions count from 0, so the tone's holder is at
        // rightSd - 1.
        val tone = main.question!!.rightSd!!
        main.binding.secondRecyclerView.findViewHolderForAdapterPosition(tone - 1)!!
            .itemView.findViewById<ImageView>(R.id.img).performClick()
        assertEquals(1, getPrefs().getInt(GG.sztpyLevelSpKey(1, 2), 0))
    }

    /** 困难 (3): a tone tapped before the last letter waits for it, and is not judged on part of the syllable. */
    @Test
    fun toneBeforeTheLastLetterWaitsAtDifficultyThree() {
        val main = open(3)
        // At difficulty 3 each entry is split into single letters, so an entry of two letters
        // becomes two key taps.
        val letters = main.question!!.dataZm.joinToString("").map(Char::toString)
        typeKeys(main, letters)
        // Tapping the last input cell takes that letter back out, leaving the syllable one letter
        // short.
        main.binding.inputLayout.getChildAt(letters.size - 1).performClick()
        main.binding.secondRecyclerView.findViewHolderForAdapterPosition(main.question!!.rightSd!! - 1)!!
            .itemView.findViewById<ImageView>(R.id.img).performClick()
        // An empty error book shows the tone was not judged on part of the syllable.
        assertEquals(0, main.errBook.loadAll().size)
        // Typing the last letter again completes the syllable, and the waiting tone is then judged
        // right.
        typeKeys(main, letters.takeLast(1))
        assertEquals(1, getPrefs().getInt(GG.sztpyLevelSpKey(1, 3), 0))
    }

    /** At 困难 an entry may hold more than one letter: the tone goes on the vowel inside it. */
    @Test
    fun toneGoesOnTheVowelOfAMultiLetterEntry() {
        val main = open(3)
        // Fills zmMap directly with whole entries, bypassing letter-by-letter typing, so one slot
        // holds several letters.
        main.question!!.dataZm.forEachIndexed { i, zm -> main.zmMap[i] = ShowBtnState(zm, 0) }
        // The right tone is set as the selection before refreshInput judges the input.
        main.selectedIndex = main.question!!.rightSd!!
        main.refreshInput()
        assertEquals(1, getPrefs().getInt(GG.sztpyLevelSpKey(1, 3), 0))
    }

    @Test
    fun removedLetterGivesItsKeyBack() {
        val main = open(1)
        val first = main.question!!.dataZm[0]
        typeKeys(main, listOf(first))
        main.binding.inputLayout.getChildAt(0).performClick()
        // The key taken by the first letter must be usable again, with st back at 1.
        assertEquals(1, main.keyboardZms.first { it.zm == first }.st)
    }
}
