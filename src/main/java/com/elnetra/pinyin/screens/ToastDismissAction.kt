/*
 * Acts as a callable that, when invoked, makes the toast's frame animation one-shot and removes
 * the toast view from the activity's toast layout.
 */
package com.elnetra.pinyin.screens

import android.graphics.drawable.AnimationDrawable
import android.view.View

internal class ToastDismissAction(private val animationDrawable: AnimationDrawable, private val activity: SdbActivity, private val toast: View)
    : () -> Unit {
    override fun invoke() {
        dismiss()
    }

    fun dismiss() {
        animationDrawable.isOneShot = true
        activity.binding.toastLayout.removeView(toast)
    }
}
