/*
 * Tests the pinyin matching game across its three screens and its font setting, reading and
 * writing the PyxxlSp preferences directly. The grade screen lists twelve rows and opens the level
 * list with grade and title extras. The level list marks the saved progress and opens the game at
 * a listIndex. The game tests seed a version key and a data file, both named by md5, so the board
 * is built from known pairs. They check board size, text size, matching, the result dialog, a
 * failed load, and that leaving during a fetch closes its loading dialog.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.szbpd.writeCache
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PyxxlTest {
    /**
     * Lazy, so the application is fetched only when a test first needs it.
     */
    private val prefs by lazy {
        RuntimeEnvironment.getApplication().getSharedPreferences("PyxxlSp", Context.MODE_PRIVATE)
    }

    @Before
    fun setUp() = useServerConfig()

    @Test
    fun gradeRowOpensItsLevelList() {
        val activity = Robolectric.buildActivity(PyxxlGradeActivity::class.java).setup().get()
        // Polls until all twelve rows have arrived from the server.
        idleUntil { activity.items.size == 12 }
        // eight grade-1 pairs on the server: one level
        assertEquals(1, activity.items[0].total)
        // The rows exist only after a layout pass.
        layOut(activity.binding.root)
        activity.binding.recyclerView.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PyxxlListActivity::class.java.name, started.component!!.className)
        // Row 0 opens grade 1 with the title 一年级上册.
        assertEquals(1, started.getIntExtra("grade", 0))
        assertEquals("一年级上册", started.getStringExtra("title"))
    }

    @Test
    fun levelListMarksTheCurrentLevelAndOpensTheGame() {
        // With progress 0 saved for grade 2, the first level is expected with state 1.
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
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun clearingTheBoardRaisesTheLevelAndShowsTheDialog() {
        // level 11 is the first 6x6 one: 18 pairs, more than the server has, so they come from the cache
        val app = RuntimeEnvironment.getApplication()
        // Version 1 together with the written data makes the game read its pairs from the cache.
        prefs.edit().putInt(md5("sp_pyxxl_version"), 1).apply()
        // Ninety-eight distinct grade-1 pairs, each character different from the others.
        app.writeCache(md5("cache_pyxxl_data"), Gson().toJson(List(98) { PyxxlBean(1, "字$it", "py$it") }))
        val intent = Intent(app, PyxxlMainActivity::class.java)
            .putExtra("grade", 1).putExtra("listIndex", 10)
        val activity = Robolectric.buildActivity(PyxxlMainActivity::class.java, intent).setup().get()
        // A 6x6 board puts 36 cells in frameThree.
        idleUntil { activity.binding.frameThree.childCount == 36 }
        val cells = activity.cells.toList()
        // a character is 12 sp on a 6x6 board: 36 px at xxhdpi
        assertEquals(36f, cells.first { it.title == it.zi }.view!!.findViewById<TextView>(R.id.valueText).textSize)
        // one mismatch first: a pinyin card and the character of another pair
        val first = cells[0]
        // A cell with different pinyin is picked, so the two taps cannot match.
        cells.first { it.py != first.py }.let { other ->
            first.view!!.performClick(); other.view!!.performClick()
        }
        // One second of looper time lets the delayed handling of the tapped pair run before the
        // next taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, activity.mistakeCount)
        // Both cards of a pair carry the same py and zi, so grouping by the two together yields
        // each pair. This needs the pairs to be distinct.
        for (pair in cells.groupBy { it.py + it.zi }.values) {
            pair[0].view!!.performClick(); pair[1].view!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Clearing level 11 saves progress 11 for grade 1.
        assertEquals(11, prefs.getInt(progressKey(1), 0))
        val dialog = activity.supportFragmentManager.findFragmentByTag("ResultDialog")
        assertNotNull(dialog)
        // The subtitle counts the one mistake, and the title counts the 18 pairs cleared.
        assertEquals("只错了1次，太棒了！",
            dialog!!.requireView().findViewById<TextView>(R.id.tvSubtitle).text.toString())
        assertEquals("又掌握了18个字", dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    /** Opens grade 1's first level, with [cachedJson] as the current cache when given. */
    private fun openLevel0(cachedJson: String?) = RuntimeEnvironment.getApplication().let { app ->
        if (cachedJson != null) {
            prefs.edit().putInt(md5("sp_pyxxl_version"), 1).apply()
            app.writeCache(md5("cache_pyxxl_data"), cachedJson)
        }
        // The controller is returned without setup, so a test can stop at create().
        Robolectric.buildActivity(PyxxlMainActivity::class.java,
            Intent(app, PyxxlMainActivity::class.java).putExtra("grade", 1).putExtra("listIndex", 0))
    }

    @Test
    fun shortGradeBuildsAShorterBoard() {
        // Five pairs make ten cards in frameThree and five in frameFour.
        val activity = openLevel0(Gson().toJson(List(5) { PyxxlBean(1, "字$it", "py$it") })).setup().get()
        idleUntil { activity.binding.frameThree.childCount == 10 }
        assertEquals(5, activity.binding.frameFour.childCount)
    }

    @Test
    fun failedLoadIsToldAndALeftFetchClosesItsDialog() {
        // an entry without pinyin fails the board
        openLevel0("""[{"g":1,"zi":"字"}]""").setup()
        // The failure toast arrives asynchronously, so it is polled.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("加载失败,请稍后再试", ShadowToast.getTextOfLatestToast())
        // Version 0 is saved so that the next open does not take the cache and starts a fetch.
        prefs.edit().putInt(md5("sp_pyxxl_version"), 0).apply()
        // leaving while the fetch is still out (straight after create) cancels it
        val leaving = openLevel0(null).create()
        // After create() alone the loading dialog is already showing.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        leaving.destroy()
        // The idle after destroy() lets the cancel run, which closes the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun settingRaisesTheSavedFontSize() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PyxxlMainActivity::class.java)
            .putExtra("grade", 1).putExtra("listIndex", 0)
        val activity = Robolectric.buildActivity(PyxxlMainActivity::class.java, intent).setup().get()
        // Tapping the title adds the setting fragment, which is present after an idle.
        activity.binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val setting = activity.supportFragmentManager.fragments.filterIsInstance<PyxxlSettingFragment>().single()
        setting.binding.plusText.performClick()
        // The label shows the size in tenths: 11 stands for 1.1, and the saved 0.5 below is
        // labelled 5.
        assertEquals("11", setting.binding.fontSizeText.text.toString())
        // seven tenths off and one on: the float sums fall a little short of 0.4 and 0.5, the labels round
        repeat(7) { setting.binding.minusText.performClick() }
        assertEquals("4", setting.binding.fontSizeText.text.toString())
        setting.binding.plusText.performClick()
        assertEquals("5", setting.binding.fontSizeText.text.toString())
        // Compared with a tolerance because the value is a sum of float steps.
        assertEquals(0.5f, prefs.getFloat("pyxxlFontSize", 0f), 0.001f)
        setting.dismiss()
        activity.binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reopened setting shows 5, so it reads the saved size back.
        assertEquals("5", activity.supportFragmentManager.fragments.filterIsInstance<PyxxlSettingFragment>().single().binding.fontSizeText.text.toString())
    }
}
