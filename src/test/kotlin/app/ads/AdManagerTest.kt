/*
 * Checks AdManager's banner handling in one activity container. loadBanner must add one banner
 * view, and the banner's close mark must remove it. A second load must show one again. After
 * closeAllAds, the container must be empty and hidden, and a further loadBanner must add nothing.
 * The main looper is drained after each load before the children are counted.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    @Test
    fun bannerIsShownInTheContainerAndClosedForAVip() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(act)
        act.setContentView(container)
        val manager = AdManager(act)
        manager.loadBanner(act, container, "banner-slot")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container.childCount)

        // The ad's close mark removes it from the container.
        val ad = container.getChildAt(0) as FrameLayout
        // The close mark is the banner view's second child, at index 1.
        ad.getChildAt(1).performClick()
        assertEquals(0, container.childCount)

        manager.loadBanner(act, container, "banner-slot")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container.childCount)
        // After closeAllAds, the container is empty and GONE, and the next loadBanner adds
        // nothing.
        manager.closeAllAds()
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
        manager.loadBanner(act, container, "banner-slot")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, container.childCount)
    }
}
