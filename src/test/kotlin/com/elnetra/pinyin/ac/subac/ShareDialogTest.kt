/*
 * Checks the share card. Progress seeded in three games is summed into stage and level counts, the
 * first-use time gives the day count, and a QR image is shown. The action button adds a bottom bar
 * as a child fragment. A save to the image store is then made to throw IOException, and the card
 * must show a failure toast rather than crash.
 */
package com.elnetra.pinyin.ac.subac

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.ShareBottomBar
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.useServerConfig
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    @Test
    fun shareCardCountsLevelsAndCarriesTheQrCode() {
        // Reset so that getPrefs() starts without a preferences object from an earlier test.
        AppGlobals.prefs = null
        useServerConfig()
        getPrefs().edit().putInt("current_level", 50).putInt("pyscy_level", 24)
            .putString(GG.txpyLevelSpKey(2), "10,10,4")
            .putLong(RuntimeEnvironment.getApplication().getString(R.string.next_start_time), System.currentTimeMillis() - 3 * 86_400_000L).commit()
        // A plain FragmentActivity is enough to host the dialog fragment.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ShareDialog()
        dialog.show(host.supportFragmentManager, "share")
        // Idling runs the fragment transaction, so the dialog's binding exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // stages: 50/24 -> 2, 24/24 -> 1, two "10" entries; levels 50 + 24
        assertEquals("5", dialog.binding.stageCount.text.toString())
        assertEquals("74", dialog.binding.levelCount.text.toString())
        // The start screen's first-use time, three days ago, is the fourth day.
        assertEquals("你已坚持学习第4天", dialog.binding.title.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.qrcodeImage.visibility)
        assertNotNull(dialog.binding.qrcodeImage.drawable)
        dialog.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The bar is added to the dialog's child fragment manager, not the host's.
        val bar = dialog.childFragmentManager.fragments.filterIsInstance<ShareBottomBar>().singleOrNull()
        assertNotNull(bar)
        // The image store cannot take the card: the failure is shown instead of a crash.
        shadowOf(host.contentResolver).registerOutputStreamSupplier(
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")) { throw IOException("store full") }
        // The third option is the one whose action writes the card to that URI.
        bar!!.binding.thirdOption.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
    }
}
