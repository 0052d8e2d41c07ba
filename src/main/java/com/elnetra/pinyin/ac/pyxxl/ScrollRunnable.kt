/*
 * Rebinds the list row at pos and smooth-scrolls the list to it, doing neither once the activity
 * is finishing.
 */
package com.elnetra.pinyin.ac.pyxxl

class ScrollRunnable(private val activity: PyxxlListActivity, private val pos: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.adapter.notifyItemChanged(pos)
            activity.binding.recyclerView.smoothScrollToPosition(pos)
        }
    }
}
