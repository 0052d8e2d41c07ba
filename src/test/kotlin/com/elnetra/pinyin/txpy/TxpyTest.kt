/*
 * Checks the txpy screens against the test server: the grade list opening an exam at a group, the
 * group exam scoring typed pinyin and saving the result, and the unit exam built from
 * GG.selectedItems showing its result dialog. setUp clears the prefs cache, uses the server config
 * and empties the selected items. changedRows records which adapter rows report changes, and
 * intent builds the grade and listIndex extras the exam screens read.
 */
package com.elnetra.pinyin.txpy

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.bean.ItemInfo
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TxpyTest {
    @Before
    fun setUp() {
        AppGlobals.prefs = null
        useServerConfig()
        GG.selectedItems = ArrayList()
    }

    /** The rows that [adapter] reports changed, in order. */
    private fun changedRows(adapter: RecyclerView.Adapter<*>) = mutableListOf<Int>().also { rows ->
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only the start is kept, so a change spanning three rows adds one entry; changes made
            // before registration are not seen.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { rows += positionStart }
        })
    }

    /**
     * For example, intent(TxpyMainActivity::class.java, 1, 0) opens group 0 of grade 1.
     */
    private fun intent(cls: Class<*>, grade: Int, listIndex: Int) =
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("grade", grade).putExtra("listIndex", listIndex)

    @Test
    fun gradeScreenOpensTheExamAtTheTappedGroup() {
        val activity = Robolectric.buildActivity(TxpyGradeActivity::class.java).setup().get()
        idleUntil { activity.items.isNotEmpty() }
        // the server has four grade-1 items: one group, untested
        assertEquals(1, activity.items.size)
        assertEquals(0, activity.items[0].state)
        layOut(activity.bind.root)
        // Tapping the first group should start the exam with that group's index and grade.
        activity.bind.recyclerView.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TxpyMainActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("listIndex", -1))
        assertEquals(1, started.getIntExtra("grade", -1))
    }

    @Test
    fun typedAnswersAreScoredAndSaved() {
        val activity = Robolectric.buildActivity(TxpyMainActivity::class.java, intent(TxpyMainActivity::class.java, 1, 0)).setup().get()
        // The four grade-1 items load asynchronously.
        idleUntil { activity.listData.size == 4 }
        layOut(activity.binding.root)
        // Tapping an item opens the selection panel with the keyboard.
        activity.binding.recyclerView.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, activity.binding.selectionPanel.visibility)
        // type the missing letters of the first item on the on-screen keyboard
        val keys = Keyboard(0, RecyclerView(activity)) {}.keys
        // Slots whose symbol is "0" are blanks; their letters are collected in the order they
        // appear in the item.
        val missing = activity.listData[0].pi.flatten().filter { it.symbol == "0" }.map { it.pinyin }
        layOut(activity.binding.root)
        missing.forEach { letter ->
            activity.binding.keyboard.findViewHolderForAdapterPosition(keys.indexOf(letter))!!.itemView.performClick()
        }
        // Once every blank is filled, the tones of all slots joined should spell the item's pinyin
        // without spaces, e.g. "xué xiào" becomes "xuéxiào".
        assertEquals(activity.listData[0].py.replace(" ", ""), activity.listData[0].pi.flatten().joinToString("") { it.tone })
        // "send" judges the page item by item and saves the score of group 0
        val footer = activity.binding.recyclerView.findViewHolderForAdapterPosition(4)!!.itemView
        // The observer is registered just before sending, so the recorded rows come from the
        // judging.
        val changed = changedRows(activity.listAdapter)
        footer.findViewById<TextView>(R.id.send).performClick()
        // Judging and saving finish asynchronously; the stored score stays empty until then.
        idleUntil { getPrefs().getString("txpy_level_g_1", "") != "" }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // each row is refreshed as it is judged
        assertEquals(listOf(0, 1, 2, 3), changed.takeLast(4))
        // The grade-1 score is stored under a key that ends with the grade number.
        assertEquals("1", getPrefs().getString("txpy_level_g_1", ""))
        // The item answered in full is marked "1" and the untouched second item "0".
        assertEquals("1", activity.listData[0].ri)
        assertEquals("0", activity.listData[1].ri)
    }

    @Test
    fun unitExamShowsTheResultDialogAndSavesTheScore() {
        // The last field marks each syllable's letters, where 0 is a blank: the first item has one
        // blank, and the second item has none.
        GG.selectedItems = arrayListOf(
            ItemInfo(1, 2, "学校", "xué xiào", "101 1111"),
            ItemInfo(2, 2, "老师", "lǎo shī", "111 111"))
        val activity = Robolectric.buildActivity(TxpyMain2Activity::class.java, intent(TxpyMain2Activity::class.java, 2, 0)).setup().get()
        // the first item's blank is left empty, the second has none: one right, one wrong
        val changed = changedRows(activity.adapter)
        // Tapping the title submits the page for judging.
        activity.binding.titleText.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ResultDialog")?.view != null }
        assertEquals(listOf(0, 1), changed.takeLast(2))
        val dialog = activity.supportFragmentManager.findFragmentByTag("ResultDialog")!!.requireView()
        assertEquals("1", dialog.findViewById<TextView>(R.id.correctAnswersText).text.toString())
        assertEquals("1", dialog.findViewById<TextView>(R.id.wrongAnswersText).text.toString())
        // One right out of two gives 50%.
        assertEquals("50%", dialog.findViewById<TextView>(R.id.accuracyText).text.toString())
        // The grade-2 score is stored under its own grade key.
        assertEquals("1", getPrefs().getString("txpy_level_g_2", ""))
    }
}
