package com.elnetra.pinyin.ac.pyxxl

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PyxxlTest {
    private val prefs by lazy {
        RuntimeEnvironment.getApplication().getSharedPreferences("PyxxlSp", Context.MODE_PRIVATE)
    }

    @Before
    fun setUp() = useServerConfig()

    @Test
    fun gradeRowOpensItsLevelList() {
        val activity = Robolectric.buildActivity(PyxxlGradeActivity::class.java).setup().get()
        idleUntil { activity.items.size == 12 }
        // eight grade-1 pairs on the server: one level
        assertEquals(1, activity.items[0].total)
        layOut(activity.binding.root)
        activity.binding.recyclerView.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PyxxlListActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("grade", 0))
        assertEquals("一年级上册", started.getStringExtra("title"))
    }

    @Test
    fun levelListMarksTheCurrentLevelAndOpensTheGame() {
        prefs.edit().putInt(progressKey(2), 0).apply()
        val intent = Intent(RuntimeEnvironment.getApplication(), PyxxlListActivity::class.java)
            .putExtra("grade", 2).putExtra("title", "一年级下册")
        val activity = Robolectric.buildActivity(PyxxlListActivity::class.java, intent).setup().get()
        idleUntil { activity.items.isNotEmpty() }
        assertEquals(1, activity.items[0].state)
        layOut(activity.binding.root)
        activity.binding.recyclerView.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PyxxlMainActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("listIndex", -1))
        assertEquals(2, started.getIntExtra("grade", 0))
    }

    @Test
    fun clearingTheBoardRaisesTheLevelAndShowsTheDialog() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PyxxlMainActivity::class.java)
            .putExtra("grade", 1).putExtra("listIndex", 0)
        val activity = Robolectric.buildActivity(PyxxlMainActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.frameThree.childCount == 16 }
        val cells = activity.cells.toList()
        // one mismatch first: a pinyin card and the character of another pair
        val first = cells[0]
        cells.first { it.py != first.py }.let { other ->
            first.view!!.performClick(); other.view!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, activity.lastIndex)
        for (pair in cells.groupBy { it.py + it.zi }.values) {
            pair[0].view!!.performClick(); pair[1].view!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(1, prefs.getInt(progressKey(1), 0))
        val dialog = activity.supportFragmentManager.findFragmentByTag("ResultDialog")
        assertNotNull(dialog)
        assertEquals("只错了1次，太棒了！",
            dialog!!.requireView().findViewById<TextView>(R.id.tvSubtitle).text.toString())
    }

    @Test
    fun settingRaisesTheSavedFontSize() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PyxxlMainActivity::class.java)
            .putExtra("grade", 1).putExtra("listIndex", 0)
        val activity = Robolectric.buildActivity(PyxxlMainActivity::class.java, intent).setup().get()
        activity.binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val setting = activity.supportFragmentManager.fragments.filterIsInstance<PyxxlSettingFragment>().single()
        setting.binding.plusText.performClick()
        assertEquals("11", setting.binding.d.text.toString())
        assertEquals(1.1f, prefs.getFloat("pyxxlFontSize", 0f), 0.001f)
    }
}
