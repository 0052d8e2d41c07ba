/*
 * Fetches a character's pinyin detail and caches it on the activity. It then marks the first
 * pinyin part and plays the audio clips, with a callback that moves the highlight forward.
 */
package com.elnetra.pinyin.ac.szbpd

import app.bean.CharacterInfo
import app.bean.PdRequest
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult

internal suspend fun loadPinyinDetail(
    item: CharacterInfo,
    activity: SzbpdMainActivity,
    adapter: SzbpdMainActivity.SzbpdMainAdapter,
    holder: SzbpdMainActivity.SzbpdMainAdapter.ViewHolder
) {
    val pdRequest = PdRequest(item.py, item.zi)
    val pdData = RetrofitClient.api.getSzbpdPd(pdRequest).awaitResult()
    // The key is the pinyin alone, and the adapter's click handler reuses this entry instead of
    // making a new request.
    activity.cachedDataMap[item.py] = pdData
    val pyArr = pdData.zms
    val playAudios = pdData.urls
    adapter.highlightPinyin(
        holder.pyText,
        item.py,
        pyArr,
        0
    )

    activity.audioPlayer?.playMultipleAudios(
        playAudios,
        PinyinHighlightCallbackFromLoad(adapter, holder, item, pyArr)
    )
}
