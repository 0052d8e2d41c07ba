/*
 * Scrolls the activity's recycler view to the IntRef's index, read when run rather than when
 * built.
 */
package com.elnetra.pinyin.ac.pysz

import kotlin.jvm.internal.Ref

class ScrollToUnlockedRunnable(private val activity: PyszListActivity, private val unlockedIndex: Ref.IntRef) : Runnable {
    override fun run() {
        activity.getBinding().recyclerView.scrollToPosition(unlockedIndex.element)
    }
}
