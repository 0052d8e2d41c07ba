/*
 * Moves the red pinyin highlight while cached audio clips play: clip i marks part i + 1, because
 * the click handler marks part 0 before playback.
 */
package com.elnetra.pinyin.ac.szbpd

import app.bean.CharacterInfo

internal class PinyinHighlightCallback(
    private val adapter: SzbpdMainActivity.SzbpdMainAdapter,
    private val holder: SzbpdMainActivity.SzbpdMainAdapter.ViewHolder,
    private val item: CharacterInfo,
    private val pyArr: List<String>
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        adapter.highlightPinyin(
            holder.pyText,
            item.py,
            pyArr,
            i + 1
        )
    }
}
