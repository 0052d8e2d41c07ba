package com.elnetra.pinyin.kotlinext

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

class ReleaseAndInvokeListener(
    private val player: Ref.ObjectRef<MediaPlayer>,
    private val block: () -> Unit
) : MediaPlayer.OnCompletionListener {
    /**
     * Releases the held player first; block must not use it afterwards.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        player.element.release()
        block()
    }

}
