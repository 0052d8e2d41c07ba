/*
 * Runs SettingFg.reqPeizhi through launchSafely on the fragment's activity, turning any error into
 * its message.
 */
package com.elnetra.pinyin.ac.subac

import com.elnetra.pinyin.ktl.net.launchSafely

internal class DialogRequestAction(private val fg: SettingFg) : () -> Unit {
    override fun invoke() {
        launchSafely(
            fg.requireActivity(),
            block = { fg.reqPeizhi() },
            error = { it.message },
        )
    }

}
