/*
 * A callback that ignores the index; it is the default for playMultipleAudios.
 */
package com.elnetra.pinyin.util

object MultipleAudioNoOp : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
