/*
 * Checks that NavBar shows the title it is given, and that its back button runs backAction when
 * one is set or finishes the host activity when it is null.
 */
package com.elnetra.pinyin.view

import android.app.Activity
import android.widget.TextView
import com.elnetra.pinyin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavBarTest {
    @Test
    fun backRunsTheActionOrFinishesTheHost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = NavBar(activity, null)
        activity.setContentView(bar)
        bar.setTitle("声母表")
        assertEquals("声母表", bar.findViewById<TextView>(R.id.title).text.toString())

        var backs = 0
        // While an action is set, back runs it and leaves the activity open.
        bar.backAction = { backs++ }
        bar.findViewById<android.view.View>(R.id.back).performClick()
        assertEquals(1, backs)
        assertFalse(activity.isFinishing)

        // Without an action, back falls through to finishing the host.
        bar.backAction = null
        bar.findViewById<android.view.View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
