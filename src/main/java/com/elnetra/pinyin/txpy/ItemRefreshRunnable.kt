package com.elnetra.pinyin.txpy

import kotlin.jvm.internal.Ref

class ItemRefreshRunnable(
  private val activity: TxpyMain2Activity,
  private val index: Ref.IntRef
) : Runnable {
  override fun run() {
    // The index is shared with the timer task, which increments it right after posting this, so
    // the value read here may already be one ahead.
    activity.adapter.notifyItemChanged(index.element)
    // Scrolls every second item, so two items per row are assumed; e.g. index 4 scrolls to 2 *
    // itemWidth.
    if (index.element % 2 == 0) {

      activity.binding.scrollView.smoothScrollTo(
        0,
        (index.element / 2f * activity.itemWidth).toInt()
      )
    }
  }
}
