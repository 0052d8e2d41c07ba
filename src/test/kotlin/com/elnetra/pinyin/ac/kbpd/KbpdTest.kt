/*
 * Checks the lesson list and the lesson screen. The list fetches its lessons and saves them to a
 * cache file with an md5 name. A tapped row leaves the lesson in AppGlobals.extra and starts the
 * lesson screen, which shows one tile per entry. Autoplay starts at the first tile and fetches its
 * clip, and a tapped tile turns autoplay off. Last, autoPlay() is called directly at a scrolled
 * position, to check that the tile animated is the one on screen. The fixed device qualifiers keep
 * the row heights the same from run to run.
 */
package com.elnetra.pinyin.ac.kbpd

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.TextView
import app.bean.TitleList
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class KbpdTest {
    @Before
    fun setUp() = useServerConfig()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun lessonOpensItsTilesAndAutoplayPlaysThem() {
        val list = Robolectric.buildActivity(KbpdActivity::class.java).setup().get()
        val rv = list.findViewById<androidx.recyclerview.widget.RecyclerView>(com.elnetra.pinyin.R.id.recyclerView)
        // The lessons come from the server on another thread, so the item count is polled.
        idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // The file is named by the md5 of a fixed key. Its presence shows the fetched list was
        // cached.
        assertTrue(File(list.cacheDir, md5("cache_kbpd_data")).exists())
        layOut(list.window.decorView)
        rv.getChildAt(0).performClick()
        assertEquals(KbpdMainActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        val lesson = AppGlobals.extra as TitleList

        // The screen is built with no intent, yet it must show the title of the lesson tapped in
        // the list.
        val main = Robolectric.buildActivity(KbpdMainActivity::class.java).setup().get()
        assertEquals(lesson.title, main.binding.navBar.title)
        // The tile views exist only after a layout pass.
        layOut(main.window.decorView)
        assertEquals(lesson.list.size, main.binding.recyclerView.adapter!!.itemCount)
        // the autoplay button sits after the list; it starts with the first tile
        val autoPlay = main.binding.linearLayout.getChildAt(1) as TextView
        // each clip plays for a while, so its callback comes on a later idle, not at once
        for (p in lesson.list) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(main.filesDir, "kbpy/${p.k}.mp3").absolutePath), ShadowMediaPlayer.MediaInfo(500, 0))
        autoPlay.performClick()
        val first = lesson.list[0]
        assertEquals(first.n, (main.binding.kbpdConstraintLayout.getChildAt(0) as TextView).text.toString())
        // The file under kbpy/ shows that the first tile's clip was fetched.
        idleUntil { File(main.filesDir, "kbpy/${first.k}.mp3").exists() }
        // a tapped tile stops autoplay, and the button shows it off
        main.binding.recyclerView.getChildAt(0).performClick()
        // The button's selected state mirrors autoplay, so false means autoplay was turned off.
        assertFalse(autoPlay.isSelected)

        // scrolled a row down in a list a row and a half high, autoplay at the fifth tile animates that tile
        val rv2 = main.binding.recyclerView
        // Child 4 is taken as the first tile of the second row, so the difference between the two
        // tops is one row's height.
        val row = rv2.getChildAt(4).top - rv2.getChildAt(0).top
        // With a row of 300 px the list is 450 px high. After scrolling one row, position 4's row
        // is at the top and position 0's row is off screen.
        rv2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row * 3 / 2, View.MeasureSpec.EXACTLY))
        rv2.layout(0, 0, 1080, row * 3 / 2)
        rv2.scrollBy(0, row)
        // These fields are set directly, so autoPlay() runs at position 4 without the button or
        // the player callbacks.
        main.autoPlayEnabled = true
        main.autoPlayIndex = 4
        main.autoPlay()
        // findViewByPosition maps the adapter position to its current view. A child index would
        // point elsewhere after the scroll.
        val tile = rv2.layoutManager!!.findViewByPosition(4)!!
        assertTrue((tile.findViewById<View>(com.elnetra.pinyin.R.id.ivAnim).background as AnimationDrawable).isRunning)
    }
}
