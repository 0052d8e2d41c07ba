package com.elnetra.pinyin.ac.szbpd

import app.bean.CharacterInfo

internal class PinyinHighlightCallbackFromLoad(
    private val adapter: SzbpdMainActivity.SzbpdMainAdapter,
    private val holder: SzbpdMainActivity.SzbpdMainAdapter.ViewHolder,
    private val item: CharacterInfo,
    private val pyArr: List<String>
) : (Int) -> Unit {

    /**
     * Audio i highlights part i + 1, since part 0 is marked before playback.
     */
    override fun invoke(i: Int) {
        adapter.highlightPinyin(
            holder.pyText,
            item.py,
            pyArr,
            i + 1
        )
    }
}
