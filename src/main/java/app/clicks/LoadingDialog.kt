/*
 * Wraps a Dialog that holds only a spinner and ignores taps outside it; showWithDelay shows the
 * dialog and, when given a positive delay, schedules its dismissal.
 */
package app.clicks

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

import com.elnetra.pinyin.R

class LoadingDialog(val activity: Activity) {
    private val dialog = Dialog(activity)
    private val progressBar = ProgressBar(activity)

    init {
        dialog.apply {
            setCanceledOnTouchOutside(false)
            setContentView(progressBar)
        }
    }

    fun showWithDelay(delay: Long): Dialog? {
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_bottom_sheet_dialog_message)
        dialog.show()
        if (delay > 0L) {
            // Posting on the progress bar runs the dismissal on the UI thread delay milliseconds
            // later, so 1500 closes it after 1.5 s; with zero or a negative delay the dialog stays
            // open until the caller dismisses the returned instance.
            progressBar.postDelayed({ dialog.dismiss() }, delay)
        }
        return dialog
    }
}
