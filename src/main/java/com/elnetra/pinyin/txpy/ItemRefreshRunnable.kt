package com.elnetra.pinyin.txpy

import kotlin.jvm.internal.Ref

class ItemRefreshRunnable(
  private val activity: TxpyMain2Activity,
  private val index: Ref.IntRef
) : Runnable {
  // The index is shared with the timer task, which increments it right after posting this, so it
  // is read when the runnable is made, not when it runs.
  private val row = index.element

  override fun run() {
    activity.adapter.notifyItemChanged(row)
    // Scrolls every second item, so two items per row are assumed; e.g. index 4 scrolls to 2 *
    // itemWidth.
    if (row % 2 == 0) {

      activity.binding.scrollView.smoothScrollTo(
        0,
        (row / 2f * activity.itemWidth).toInt()
      )
    }
  }
}
