/*
 * Callable that removes the given view from the activity's contentLayout when invoked.
 */
package com.elnetra.pinyin.ac.kbdd

import android.view.View

class RemoveToastAction(private val activity: KbddMainActivity, private val  toast: View): ()->Unit {
    override fun invoke() {
        activity.binding.contentLayout.removeView(toast)
    }
}
