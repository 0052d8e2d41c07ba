/*
 * Moves an AudioPlayerMore on when a track finishes: it reports the finished index to the
 * callback, advances currentIndex and starts the next track.
 */
package com.elnetra.pinyin.util

import android.media.MediaPlayer

class AudioCompletionListener(
    val owner: AudioPlayerMore,
    val urls: List<String>,
    val onAudioCompleted: (Int) -> Unit
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        onAudioCompleted.invoke(owner.currentIndex)
        owner.currentIndex++ // 播放完当前音频后，播放下一个
        owner.playAudioSequentially(urls,onAudioCompleted)
    }
}
