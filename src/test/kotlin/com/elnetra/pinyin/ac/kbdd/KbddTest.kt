/*
 * Drives the picture-book flow under Robolectric. The list screen downloads each page's image into
 * files, and a tapped row starts the reading screen. On that screen a tapped touch region shows
 * its word and fetches its clip. The clip root is then pointed at a socket that accepts the
 * request and never replies, to check that the word stays shown while the fetch hangs and goes
 * once the connection drops. The steps must run in this order, since each one reads state left by
 * the one before.
 */
package com.elnetra.pinyin.ac.kbdd

import android.widget.TextView
import app.bean.KbddBean
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.layOut
import com.elnetra.pinyin.useServerConfig
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KbddTest {
    @Before
    fun setUp() = useServerConfig()

    @Test
    fun pagesAreDownloadedAndATapSpeaksTheWord() {
        // setup() runs create through resume, but the downloads finish on other threads, so the
        // adapter is polled rather than read once.
        val list = Robolectric.buildActivity(KbddActivity::class.java).setup().get()
        // A lambda, so each call reads whatever adapter the RecyclerView holds at that moment.
        val adapter = { list.findViewById<androidx.recyclerview.widget.RecyclerView>(com.elnetra.pinyin.R.id.recyclerView).adapter as KbddActivity.KbddAdapter }
        idleUntil { adapter().items.isNotEmpty() && adapter().items.all { it.file_url != null } }
        val page = adapter().items[0]
        // The image is written to filesDir/kb_img/ under the page's file name. A size over 100
        // bytes shows that real data was saved.
        assertEquals(File(list.filesDir, "kb_img/" + page.file_name).absolutePath, page.file_url)
        assert(File(page.file_url!!).length() > 100)
        // Without a layout pass the RecyclerView has no child views, and getChildAt(0) would
        // return null.
        layOut(list.window.decorView)
        list.findViewById<androidx.recyclerview.widget.RecyclerView>(com.elnetra.pinyin.R.id.recyclerView).getChildAt(0).performClick()
        // Robolectric only records the started intent; it does not launch the activity.
        assertEquals(KbddMainActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        val main = Robolectric.buildActivity(KbddMainActivity::class.java).setup().get()
        // The reading screen is built with no intent extras, yet it holds the page tapped in the
        // list.
        assertEquals(page, main.data as KbddBean)
        // the image plus one tap region a touch item
        assertEquals(page.touchs.size + 1, main.binding.rightFrame.childCount)
        // Child 0 is the image, so child 1 is the first touch region, which matches touchs[0].
        main.binding.rightFrame.getChildAt(1).performClick()
        val word = page.touchs[0]
        assertEquals(word.n, (main.binding.contentLayout.getChildAt(0) as TextView).text.toString())
        idleUntil { File(main.filesDir, "kbpy/${word.k}.mp3").exists() }
        // the word goes once its clip is over, also when the clip can't be played (Robolectric's player
        // opens no file it wasn't told of) or can't be fetched
        idleUntil { main.binding.contentLayout.childCount == 0 }
        // The clip is deleted so that the next tap must fetch it again, this time from the silent
        // socket.
        File(main.filesDir, "kbpy/${word.k}.mp3").delete()
        // a server that takes the request and never answers it, until it drops the connection
        val silent = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // accept() gives up after ten seconds, so the test cannot hang if no request arrives.
        silent.soTimeout = 10_000
        GG.config!!.kbpy.root_url = "http://127.0.0.1:${silent.localPort}/"
        main.binding.rightFrame.getChildAt(1).performClick()
        // The word is shown at once, while the request is still pending.
        assertEquals(1, main.binding.contentLayout.childCount)
        // Closing the accepted connection without a reply makes the fetch fail.
        silent.accept().close()
        silent.close()
        idleUntil { main.binding.contentLayout.childCount == 0 }
        assertEquals(page, AppGlobals.extra)
    }
}
