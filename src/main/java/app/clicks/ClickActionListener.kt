/*
 * Runs one of five click actions, chosen by the integer type given at construction, and casts
 * target to the class that action needs, so a target of the wrong class for its type throws
 * ClassCastException on click. The actions are: sharing a screenshot of the enclosing ShareDialog
 * through the system chooser, opening a PyxxlSettingFragment, showing tab 1 of TabsActivity,
 * clearing TxpyMainActivity's panels and selection, and, for any other type, finishing
 * WXPayEntryActivity.
 */
package app.clicks

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import com.elnetra.pinyin.ac.dialog.ShareBottomBar
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.ac.pyxxl.PyxxlMainActivity
import com.elnetra.pinyin.ac.pyxxl.PyxxlSettingFragment
import com.elnetra.pinyin.screens.tabs.TabsActivity
import com.elnetra.pinyin.txpy.TxpyMainActivity
import com.elnetra.pinyin.kotlinext.captureLayout
import com.elnetra.pinyin.wxapi.WXPayEntryActivity

class ClickActionListener(private val type: Int, private val target: Any) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    when (type) {
      // The bar is dismissed in every case, but an image is shared only when its parent fragment
      // is a ShareDialog.
      0 -> with(target as ShareBottomBar) {
        val currentFragment = parentFragment
        if (currentFragment is ShareDialog) {
          val requireActivity = currentFragment.requireActivity()
          val screenshot = captureLayout(currentFragment.binding.shareDialogLayout)
          // The screenshot is saved to the shared image store so another app can read it through
          // the returned URI; when the store refuses it, the failure is shown and nothing is shared.
          val path: String =
            MediaStore.Images.Media.insertImage(
              requireActivity.contentResolver, screenshot, "Title", null as String?
            ) ?: run {
              Toast.makeText(requireActivity, "分享失败", Toast.LENGTH_SHORT).show()
              dismiss()
              return
            }
          // insertImage returns the stored image's URI as a string, and parsing it gives the Uri
          // that the receiving app reads from EXTRA_STREAM.
          val parse: Uri = Uri.parse(path)
          val shareIntent = Intent()
          shareIntent.setAction(Intent.ACTION_SEND)
          shareIntent.setType("image/*")
          shareIntent.putExtra(Intent.EXTRA_STREAM, parse)
          // Wrapping the intent in createChooser makes the system list the apps that accept an
          // image, and the user picks one.
          requireActivity.startActivity(Intent.createChooser(shareIntent, "分享给朋友"))
        }
        dismiss()
      }
      1 -> with(target as PyxxlMainActivity) {
        PyxxlSettingFragment().apply { show(supportFragmentManager, tag) }
      }
      2 -> with(target as TabsActivity) {
        showTab(1)
      }
      3 -> with(target as TxpyMainActivity) {
        binding.leftPanel.removeAllViews()
        binding.rightPanel.removeAllViews()
        binding.selectionPanel.visibility = View.GONE
        // Setting selectedIndex to -1 marks that no item is selected once both panels are emptied
        // and the selection panel is hidden.
        selectedIndex = -1
      }
      else -> with(target as WXPayEntryActivity) { finish() }
    }
  }
}
