/*
 * On a playback error, reports the failing index as done, advances currentIndex and plays the next
 * track, so one bad file does not stop the queue.
 */
package com.elnetra.pinyin.util

import android.media.MediaPlayer

class AudioErrorListener(
    val owner: AudioPlayerMore,
    val urls: List<String>,
    val onAudioCompleted: (Int) -> Unit
) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        onAudioCompleted.invoke(owner.currentIndex)
        owner.currentIndex++
        owner.playAudioSequentially(urls,onAudioCompleted)
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and advance the index a second time.
        return true
    }
}
