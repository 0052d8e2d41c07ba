package com.elnetra.pinyin.screens

import android.graphics.drawable.AnimationDrawable
import android.view.View

// Stops the looping letter animation and removes the toast once playback ends.
internal class ToastRemover(
    val animationDrawable: AnimationDrawable,
    val activity: SmbActivity,
    val toast: View
) : () -> Unit {
    override fun invoke() =with(activity.bind){
        // Making the drawable one-shot lets the current loop finish and then stop, instead of
        // cutting it off mid-frame.
        animationDrawable.setOneShot(true)
        activity.bind.constraintLayout.removeView(toast)
        Unit
    }
}
