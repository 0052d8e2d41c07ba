/*
 * Reading CoreTestServer.server first makes its value exist before the launch intent is resolved.
 * open builds whichever activity an intent names and runs it to resumed. idleUntil gates each step
 * on a condition, and idleFor gates a step on wall-clock time. show measures a view tree at 1080
 * by 1920 pixels, collects the texts of its shown views and draws it into a bitmap. The number
 * prefixes on screen names make the files sort in the order the screens were reached.
 */
package com.elnetra.pinyin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elnetra.pinyin.databinding.ActivityTabsBinding
import com.elnetra.pinyin.databinding.DialogPrivacyBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the app as its host does, from the manifest's launcher activity, with the
 * server stand-in on 127.0.0.1, takes the first-launch path (privacy dialog, agree) to the tabs, and prints the
 * visible texts of each screen it reaches and saves a PNG of each under `pinyin.shots` (default target/screens).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * The directory comes from the pinyin.shots system property, falling back to target/screens,
     * and is created when the test class is instantiated.
     */
    private val shots = File(System.getProperty("pinyin.shots", "target/screens")).apply { mkdirs() }

    @Test
    fun start() {
        CoreTestServer.server
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the manifest; !! fails if the package declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val start = open(launch)
        // Waits until a fragment tagged dialog_privacy exists, then takes it as a DialogFragment.
        idleUntil { start.supportFragmentManager.findFragmentByTag("dialog_privacy") != null }
        val privacy = start.supportFragmentManager.findFragmentByTag("dialog_privacy") as DialogFragment
        show("1-start", start.window.decorView)
        // AT_MOST lets the dialog take its own height, up to 1920, rather than being stretched to
        // the full screen height.
        show("2-privacy", privacy.dialog!!.window!!.decorView, View.MeasureSpec.AT_MOST)
        DialogPrivacyBinding.bind(privacy.requireView()).agree.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        idleUntil { shadowOf(start).peekNextStartedActivity() != null }
        val tabs = open(shadowOf(start).nextStartedActivity)
        // The binding is bound to the first child of the content view, which is the tabs layout's
        // root.
        val bind = ActivityTabsBinding.bind(tabs.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        listOf(bind.tab1Button, bind.tab2Button, bind.tab3Button, bind.tab4Button).forEachIndexed { i, tab ->
            tab.performClick()
            // Allows 1.5 s of wall time per tab before the screen is saved. The names run from
            // 3-tab1 to 6-tab4; for example, i = 0 gives "3-tab1".
            idleFor(1500)
            show("${3 + i}-tab${i + 1}", tabs.window.decorView)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get() as FragmentActivity

    private fun idleFor(ms: Long) {
        // Waits until the wall clock is past now + ms; for example, 1500 waits at least 1.5 s.
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() > end }
    }

    /**
     * The width is always exactly 1080. The height is exactly 1920 by default, or at most 1920
     * when AT_MOST is passed. The layout then uses the measured size.
     */
    private fun show(name: String, root: View, heightMode: Int = View.MeasureSpec.EXACTLY) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, heightMode))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // A view that is not shown is skipped along with all its children. Blank texts are
            // dropped, and newlines become spaces so each text prints on one line.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString().replace('\n', ' '))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // The bitmap takes the laid-out size. A zero width or height would make createBitmap
        // throw.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val file = File(shots, "$name.png")
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${file.path})")
        texts.forEach { println("   $it") }
    }
}
