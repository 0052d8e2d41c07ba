package com.elnetra.pinyin.util

import android.media.SoundPool

/** Plays the sound once SoundPool has finished loading it. */
class PlayOnLoadListener(private val soundId: Int) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        // Status 0 means the load succeeded. Checking the id stops other samples' loads from
        // playing this sound.
        if (status == 0 && sampleId == soundId) {
            soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
        }
    }
}
