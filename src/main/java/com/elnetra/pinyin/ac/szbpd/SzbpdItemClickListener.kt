/*
 * Handles a tap on a character cell by playing a shrink-and-restore animation, then either
 * replaying cached pinyin audio at once or loading the details in a coroutine. The cache in
 * activity.cachedDataMap is keyed by item.py, so characters that share one pinyin reuse the same
 * letters and audio URLs.
 */
package com.elnetra.pinyin.ac.szbpd

import android.view.View

import app.bean.CharacterInfo

import com.elnetra.pinyin.ktl.net.launchSafely

/** 单独提取点击事件 */
class SzbpdItemClickListener(
    private val item: CharacterInfo,
    private val holder: SzbpdMainActivity.SzbpdMainAdapter.ViewHolder,
    private val activity: SzbpdMainActivity,
    private val adapter: SzbpdMainActivity.SzbpdMainAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        LOG(item)
        // Resetting the scale first makes a quick second tap start its shrink from full size.
        holder.itemView.scaleX = 1f
        holder.itemView.scaleY = 1f
        holder.itemView.animate().scaleX(0.85f).scaleY(0.85f).setDuration(300)
            .withEndAction { holder.itemView.animate().scaleX(1f).scaleY(1f).start() }.start()
        if (activity.cachedDataMap.containsKey(item.py)) {
            val cached = activity.cachedDataMap[item.py]
            if (cached != null) {
                val zms = cached.zms
                val urls = cached.urls
                // 最新 更新文字
                adapter.highlightPinyin(holder.pyText, item.py, zms, 0)
                /** 开始播放 针对同一个拼音*/
                activity.audioPlayer?.playMultipleAudios(urls, PinyinHighlightCallback(adapter, holder, item, zms))
                return
            }
        }
        // This is reached on a cache miss or a null cached entry, with IgnoreErrorCallback passed
        // as the error handler.
        launchSafely(holder.itemView.context, { loadPinyinDetail(item, activity, adapter, holder) }, IgnoreErrorCallback)
    }
}
