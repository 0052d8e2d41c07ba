/*
 * Handles a click in one of two ways chosen by mode: mode 0 closes PyscyMainActivity and dismisses
 * its RootDF dialog, and any other mode lowers the PyxxlMainActivity font scale by 0.1 and
 * refreshes the size label in PyxxlSettingFragment.
 */
package com.elnetra.pinyin.ac.pyscy

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.ac.pyxxl.PyxxlMainActivity
import com.elnetra.pinyin.ac.pyxxl.PyxxlSettingFragment

class DialogClickListener(
    val activity: AppCompatActivity,
    val fragment: DialogFragment,
    val mode:Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode){
            0->{
                // The casts throw ClassCastException when mode does not match the activity and
                // fragment types passed in.
                val act = activity as PyscyMainActivity
                val dialog = fragment as RootDF
                act.finish()
                dialog.dismiss()
            }
            else ->{
                val act = activity as PyxxlMainActivity
                val settings = fragment as PyxxlSettingFragment
                act.changeFontSize(-0.1f)
                // The label is fontScale times ten, rounded: 0.9 shows "9".
                settings.binding.fontSizeText.text = Math.round(act.fontScale * 10).toString()
            }
        }
    }
}
