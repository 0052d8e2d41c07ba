package com.elnetra.pinyin.kotlinext

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

class PlayEndListener(
    private val player: Ref.ObjectRef<MediaPlayer>,
    private val playEnd: () -> Unit
) : MediaPlayer.OnCompletionListener {
    /**
     * Releases the held player, not mp, before the callback runs; the callback must not use that
     * player again.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        player.element.release()
        playEnd.invoke()
    }

}
