/*
 * A callback that ignores the index; it is the default for playAudioSequentially.
 */
package com.elnetra.pinyin.util

object SequentialAudioNoOp : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
