/*
 * Shows a LoadingDialog with an 8000 ms delay. It must be showing at once and closed after 8100 ms
 * of main-looper time, which is 100 ms past the delay.
 */
package app.clicks

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {
    @Test
    fun loadingDialogClosesItselfAfterTheDelay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // If showWithDelay returns null, !! throws and fails the test.
        val dialog = LoadingDialog(activity).showWithDelay(8000)!!
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100))
        assertFalse(dialog.isShowing)
    }
}
