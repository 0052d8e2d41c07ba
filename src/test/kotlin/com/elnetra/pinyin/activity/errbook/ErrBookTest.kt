package com.elnetra.pinyin.activity.errbook

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import app.bean.AnswerBean
import app.bean.PyscyBean
import app.bean.ShowBtnState
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import com.elnetra.pinyin.util.DataCache
import com.google.gson.reflect.TypeToken
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ErrBookTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * One error book stored as a list of [cls]; [name] picks which book.
     */
    private fun <T : app.bean.ErrorCountHolder> book(name: String, cls: Class<T>) =
        DataCache<T>(ctx, name, TypeToken.getParameterized(List::class.java, cls).type)

    @Before
    fun setUp() = useServerConfig()

    @Test
    fun bookListsDeletesAndPractisesPysz() {
        val pysz = RetrofitClient.api.getPysz().execute().body()!!.result
        val store = book("PYSZ", AnswerBean::class.java)
        // pysz[0] is missed once and pysz[1] three times: two entries.
        store.addError(pysz[0]); store.addError(pysz[1]); store.addError(pysz[1]); store.addError(pysz[1])
        val act = Robolectric.buildActivity(ErrBookActivity::class.java, Intent().putExtra("type", "pysz")).setup().get()
        layOut(act.window.decorView)
        assertEquals(2, act.binding.recyclerView.adapter!!.itemCount)
        // a long press shows the tip; the entry answered wrong once goes at once
        act.binding.recyclerView.getChildAt(0).performLongClick()
        assertEquals(View.VISIBLE, act.binding.tipLayout.visibility)
        act.binding.tipText.performClick()
        assertEquals(listOf(pysz[1].name), store.loadAll().map { it.name })

        act.binding.timeText.performClick()
        assertEquals(ErrPyszExerciseActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // Robolectric only records the started intent, so the exercise is built here.
        val ex = Robolectric.buildActivity(ErrPyszExerciseActivity::class.java).setup().get()
        // a wrong choice sounds, and a second one while that sound plays sounds again; a right one sounds too
        for (raw in listOf(R.raw.one, R.raw.two))
            // Both sounds get a 500 ms length, so the shadow player can prepare and play them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${ctx.packageName}/$raw"), ShadowMediaPlayer.MediaInfo(500, 0))
        // Cleared so both players are created inside this test.
        AppGlobals.effectPlayer = null
        AppGlobals.musicPlayer = null
        // Two different wrong answers, the second while the first sound plays.
        for (wrong in ex.btns.filter { it.text != pysz[1].answer }.take(2)) {
            wrong.performClick()
            assertTrue(AppGlobals.effectPlayer!!.isPlaying)
            // as on a device, a start in a state that can't start fails
            shadowOf(AppGlobals.effectPlayer!!).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        }
        // The right answer lowers the count by exactly one.
        val before = store.loadAll()[0].errCount!!
        ex.btns.first { it.text == pysz[1].answer }.performClick()
        assertTrue(AppGlobals.musicPlayer!!.isPlaying)
        assertEquals(before - 1, store.loadAll()[0].errCount)
    }

    @Test
    fun pyscyExerciseLowersCountOnRightWord() {
        val pyscy = RetrofitClient.api.getPyscy().execute().body()!!.result
        val store = book("PYSCY", PyscyBean::class.java)
        // a new entry has no count yet (shown as 1): a right answer takes it to 0
        store.addError(pyscy[0])
        val ex = Robolectric.buildActivity(ErrPyscyExerciseActivity::class.java).setup().get()
        layOut(ex.window.decorView)
        // Taps the answer's characters in order. enabled skips choices already used, and each tap
        // is laid out so the next holder exists.
        for (ch in pyscy[0].answer) {
            val pos = ex.choices.indexOfFirst { it.enabled && it.text == ch.toString() }
            ex.binding.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            layOut(ex.window.decorView)
        }
        assertEquals(0, store.loadAll()[0].errCount)
    }

    @Test
    fun sztpyExerciseJudgesDifficultyTwo() = sztpyExerciseJudges(2, "shān")

    /** 困难 (3) types letter by letter; the tone goes on the o of kǒu, not on its last vowel. */
    @Test
    fun sztpyExerciseJudgesDifficultyThree() = sztpyExerciseJudges(3, "kǒu")

    private fun sztpyExerciseJudges(diff: Int, py: String) {
        val (ex, store) = sztpyExercise(diff, py)
        // At 3 every entry is split into single letters; the other levels type whole entries.
        val keys = ex.currentPinyin!!.dataZm.let { if (diff == 3) it.joinToString("").map(Char::toString) else it }
        ex.type(keys)
        ex.tapTone()
        // The right answer lowers the count from 2 to 1 and shows the result.
        assertEquals(1, store.loadAll()[0].errCount)
        assertNotNull(ex.supportFragmentManager.findFragmentByTag("ResultDialog"))
    }

    /** 简单 (1): wrong letters count one miss, and the row is not judged again on its own. */
    @Test
    fun sztpyExerciseCountsOneMissForWrongLetters() {
        val (ex, store) = sztpyExercise(1, "shān")
        val data = ex.currentPinyin!!.dataZm
        // As many keys as the answer has entries, none of them in it.
        ex.type(ex.keyboardItems.map { it.zm }.filter { it !in data }.take(data.size))
        // Three seconds lets the wrong input be judged and cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Only one miss is added: 2 becomes 3.
        assertEquals(3, store.loadAll()[0].errCount)
    }

    /** 困难 (3): a tone tapped before the last letter waits for it; an entry of several letters takes the tone on its vowel. */
    @Test
    fun sztpyExerciseThreeWaitsForTheLettersAndTonesAMultiLetterEntry() {
        val (ex, store) = sztpyExercise(3, "kǒu")
        val letters = ex.currentPinyin!!.dataZm.joinToString("").map(Char::toString)
        // All but the last letter, so the tone tap below has nothing complete to judge and the
        // count stays 2.
        ex.type(letters.dropLast(1))
        ex.tapTone()
        assertEquals(2, store.loadAll()[0].errCount)
        ex.inputMap.clear()
        // Filling every entry completes the answer; refreshing judges it together with the waiting
        // tone, and the count falls to 1.
        ex.currentPinyin!!.dataZm.forEachIndexed { i, zm -> ex.inputMap[i] = ShowBtnState(zm, 0) }
        ex.refreshInputViews()
        assertEquals(1, store.loadAll()[0].errCount)
    }

    /** The error book holds py's character, missed twice, and the exercise at [diff] shows it. */
    private fun sztpyExercise(diff: Int, py: String): Pair<ErrSztpyExerciseActivity, DataCache<AnswerBean>> {
        val item = RetrofitClient.api.getPysz().execute().body()!!.result.first { it.name == py }
        val store = book("SZTPY", AnswerBean::class.java)
        // Each miss adds one; the second leaves the count at 2.
        store.addError(item); store.addError(item)
        // the second miss counts 2
        assertEquals(2, store.loadAll()[0].errCount)
        val ex = Robolectric.buildActivity(ErrSztpyExerciseActivity::class.java, Intent().putExtra("diff", diff)).setup().get()
        idleUntil { ex.currentPinyin != null }
        layOut(ex.window.decorView)
        return ex to store
    }

    private fun ErrSztpyExerciseActivity.type(keys: List<String>) {
        for (zm in keys) {
            // The first key with this letter whose st is 1.
            val pos = keyboardItems.indexOfFirst { it.zm == zm && it.st == 1 }
            getBinding().recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            layOut(window.decorView)
        }
    }

    private fun ErrSztpyExerciseActivity.tapTone() {
        // rightSd counts from 1, adapter positions from 0.
        getBinding().secondRecyclerView.findViewHolderForAdapterPosition(currentPinyin!!.rightSd!! - 1)!!
            .itemView.findViewById<ImageView>(R.id.img).performClick()
        // Gives the tone tap's judging time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
