package com.elnetra.pinyin.activity.errbook

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import app.bean.AnswerBean
import app.bean.PyscyBean
import com.elnetra.pinyin.R
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import com.elnetra.pinyin.util.DataCache
import com.google.gson.reflect.TypeToken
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
class ErrBookTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun <T : app.bean.ErrorCountHolder> book(name: String, cls: Class<T>) =
        DataCache<T>(ctx, name, TypeToken.getParameterized(List::class.java, cls).type)

    @Before
    fun setUp() = useServerConfig()

    @Test
    fun bookListsDeletesAndPractisesPysz() {
        val pysz = RetrofitClient.api.getPysz().execute().body()!!.result
        val store = book("PYSZ", AnswerBean::class.java)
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
        val ex = Robolectric.buildActivity(ErrPyszExerciseActivity::class.java).setup().get()
        val before = store.loadAll()[0].errCount!!
        ex.btns.first { it.text == pysz[1].answer }.performClick()
        assertEquals(before - 1, store.loadAll()[0].errCount)
    }

    @Test
    fun pyscyExerciseLowersCountOnRightWord() {
        val pyscy = RetrofitClient.api.getPyscy().execute().body()!!.result
        val store = book("PYSCY", PyscyBean::class.java)
        store.addError(pyscy[0]); store.addError(pyscy[0])
        val before = store.loadAll()[0].errCount!!
        val ex = Robolectric.buildActivity(ErrPyscyExerciseActivity::class.java).setup().get()
        layOut(ex.window.decorView)
        for (ch in pyscy[0].answer) {
            val pos = ex.choices.indexOfFirst { it.enabled && it.text == ch.toString() }
            ex.binding.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            layOut(ex.window.decorView)
        }
        assertEquals(before - 1, store.loadAll()[0].errCount)
    }

    @Test
    fun sztpyExerciseJudgesDifficultyTwo() {
        val pysz = RetrofitClient.api.getPysz().execute().body()!!.result
        val store = book("SZTPY", AnswerBean::class.java)
        store.addError(pysz[0]); store.addError(pysz[0])
        val before = store.loadAll()[0].errCount!!
        val ex = Robolectric.buildActivity(ErrSztpyExerciseActivity::class.java, Intent().putExtra("diff", 2)).setup().get()
        idleUntil { ex.currentPinyin != null }
        layOut(ex.window.decorView)
        for (zm in ex.currentPinyin!!.dataZm) {
            val pos = ex.keyboardItems.indexOfFirst { it.zm == zm && it.st == 1 }
            ex.getBinding().recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            layOut(ex.window.decorView)
        }
        ex.getBinding().secondRecyclerView.findViewHolderForAdapterPosition(ex.currentPinyin!!.rightSd!! - 1)!!
            .itemView.findViewById<ImageView>(R.id.img).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(before - 1, store.loadAll()[0].errCount)
        assertNotNull(ex.supportFragmentManager.findFragmentByTag("ResultDialog"))
    }
}
