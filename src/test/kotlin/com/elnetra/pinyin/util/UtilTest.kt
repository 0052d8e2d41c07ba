/*
 * Checks two helpers against the shared test server: the VIP check, which reports the server's
 * answer through a callback and stores it in prefs, and DataCache, which keeps error-book entries
 * per name and persists them.
 */
package com.elnetra.pinyin.util

import android.app.Activity
import app.bean.AnswerBean
import com.elnetra.pinyin.CoreTestServer
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.kotlinext.md5
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    /**
     * The same test server records the requests and holds which users count as paid.
     */
    private val server = CoreTestServer.server

    @Test
    fun vipCheckStoresTheServersAnswer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Boolean? = null
        // The callback runs asynchronously, so answer stays null until the server replies.
        co(activity) { answer = it }
        idleUntil { answer != null }
        assertFalse(answer!!)
        // The default of true means this passes only if false was actually stored under the hashed
        // key.
        assertFalse(getPrefs().getBoolean("is_vip".md5(), true))

        // Marking the uid of the last is_vip request as paid makes the next check answer true.
        server.markPaid(server.requests().last { it.path() == "is_vip" }.uid())
        answer = null
        checkVip(activity) { answer = it }
        idleUntil { answer != null }
        assertTrue(answer!!)
        assertTrue(GG.vip)
        // Here the default is false, so true must have been stored.
        assertTrue(getPrefs().getBoolean("is_vip".md5(), false))
    }

    @Test
    fun errorBookCountsPerName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val type = TypeToken.getParameterized(List::class.java, AnswerBean::class.java).type
        // The book is stored under the name "PYSZ".
        val book = DataCache<AnswerBean>(activity, "PYSZ", type)
        fun bean(name: String) = Gson().fromJson(
            """{"name":"$name","answer":"$name","error_answer":[],"grade":"1","sort":1,"type":"t","errCount":1}""",
            AnswerBean::class.java
        )
        // Each bean carries an errCount of 1: saving "妈" twice should give 2, and decrementing "爸"
        // after one save should leave 0.
        book.save(bean("妈"))
        book.save(bean("妈"))
        book.save(bean("爸"))
        book.decrementError(bean("爸"))
        // A new DataCache on the same name reads what was saved, which shows that the counts
        // persist.
        val saved = DataCache<AnswerBean>(activity, "PYSZ", type).loadAll().associate { it.name to it.errCount }
        assertEquals(mapOf("妈" to 2, "爸" to 0), saved)
    }
}
