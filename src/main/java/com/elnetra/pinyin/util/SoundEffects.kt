/*
 * Plays raw sound resources through one SoundPool that is built on first use and shared by the
 * whole process. The first call for a resource only loads it, and the load-complete listener does
 * the playing. Later calls play the cached sound id at once. release frees the pool and clears the
 * id cache, so the next call builds both again.
 */
package com.elnetra.pinyin.util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

object SoundEffects {
    private var soundPool: SoundPool? = null
    private var initialized = false
    private val soundIds = mutableMapOf<String, Int>()

    // 播放音效
    fun playSound(context: Context, resId: Int) {
        if (!initialized) {
            // 初始化 SoundPool
            val audioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()

            soundPool = SoundPool.Builder().setMaxStreams(10)  // 可以同时播放最多10个音效
                .setAudioAttributes(audioAttributes).build()

            initialized = true
        }
        if (!soundIds.contains(resId.toString())) {
            val soundId = soundPool?.load(context, resId, 1) ?: 0
            soundIds[resId.toString()] = soundId
            // 加载音效完成后播放音频
            soundPool?.setOnLoadCompleteListener(PlayOnLoadListener(soundId))
        } else {
            soundPool?.play(soundIds[resId.toString()] ?: 0, 1f, 1f, 1, 0, 1f)
        }


    }

    fun show(context: Context, resId: Int) = playSound(context, resId)

    fun cancel() = release()

    // 资源释放
    fun release() {
        soundPool?.release()  // 释放所有资源
        soundPool = null
        soundIds.clear()   // 清空音效ID缓存
        initialized = false  // 标记为未初始化状态
    }

}
