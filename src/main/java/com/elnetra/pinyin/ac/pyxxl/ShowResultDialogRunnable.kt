/*
 * When run, shows the given RootDF through the activity's support fragment manager under the tag
 * "ResultDialog".
 */
package com.elnetra.pinyin.ac.pyxxl

import com.elnetra.pinyin.ac.dialog.RootDF

class ShowResultDialogRunnable(private val rootDF: RootDF, private val pyxxlMainActivity: PyxxlMainActivity) : Runnable {
    override fun run() {
        rootDF.show(pyxxlMainActivity.supportFragmentManager, "ResultDialog")
    }
}
