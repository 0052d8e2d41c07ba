package com.google.android.material.search

import com.elnetra.pinyin.databinding.LayoutGradeClBinding

/**
 * Posted once the grade sheet (kind 4) is laid out in its resized window: the sheet slides up from
 * below by its own height, which is known only after that layout pass.
 */
class GradeSheetSlideUp(private val kind: Int, private val target: Any) : Runnable {
    /**
     * kind is not read here. Run this only after layout, because height is 0 before then.
     */
    override fun run() {
        val root = (target as LayoutGradeClBinding).root
        // Starts one full height below its place: a 600 px sheet starts at translationY 600 and
        // reaches 0 after 250 ms.
        root.translationY = root.height.toFloat()
        root.animate().translationY(0f).setDuration(250L).start()
    }
}
