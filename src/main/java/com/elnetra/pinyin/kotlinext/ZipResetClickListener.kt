package com.elnetra.pinyin.kotlinext

import android.app.Activity
import android.content.DialogInterface
import androidx.core.content.edit
import com.elnetra.pinyin.ktl.net.Download

class ZipResetClickListener(
    private val activity: Activity,
    private val block: () -> Unit
) : DialogInterface.OnClickListener {
    /**
     * Any button that reaches this listener resets, since which is not checked; the "py_zip" entry
     * is removed before the new download is requested.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        getPrefs().edit {
            remove("py_zip")
        }
        Download().requestPyFile(activity)
        activity.finish()
    }

}
