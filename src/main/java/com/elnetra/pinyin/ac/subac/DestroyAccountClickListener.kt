/*
 * Handles the button of two dialogs, with type choosing the action. 0 restores records in a
 * RecordFg by calling applyRecord inside launchSafely. Any other value requests account deletion
 * from a SettingFg, then clears login state and finishes the activity.
 */
package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.elnetra.pinyin.kotlinext.clearLoginState
import com.elnetra.pinyin.ktl.net.launchSafely

//记录页与注销账号对话框
class DestroyAccountClickListener(val fragment: Fragment, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val recordFragment = fragment as RecordFg
                // Restores the records from record_query; applyRecord redraws the list.
                launchSafely(recordFragment.requireActivity(), {
                    recordFragment.applyRecord()
                })
            }
            else -> {
                val settingFragment = fragment as SettingFg
                // Uses activity?.finish(), so if it runs after the fragment is detached, the null
                // activity makes it do nothing.
                val onDestroyed: () -> Unit = { settingFragment.activity?.finish() }
                launchSafely(settingFragment.requireActivity(), {
                    settingFragment.reqDestroyAccount(onDestroyed)
                })
                clearLoginState(settingFragment.requireActivity())
                settingFragment.requireActivity().finish()
            }
        }
    }
}
