/*
 * Opens VActivity from the record fragment's host activity when the dialog button is pressed.
 */
package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import android.content.Intent

//点击后跳转到VActivity
class StartActivityClickListener(val recordFragment: RecordFg) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        recordFragment.startActivity(Intent(recordFragment.requireActivity(), VActivity::class.java))
    }
}
