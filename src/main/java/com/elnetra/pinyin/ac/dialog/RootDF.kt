/*
 * Shows a dialog whose content View is supplied from outside through rootView, sized as a fraction
 * of the screen width. newInstance stores the ratio in the arguments under "minWidth", onCreate
 * reads it back into widthRatio, and onViewCreated applies it together with dim, a transparent
 * background and the enter/exit animation. rootView must be assigned before the fragment builds
 * its view, because onCreateView returns it unchanged.
 */
package com.elnetra.pinyin.ac.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.elnetra.pinyin.R

class RootDF : DialogFragment() {

    /**
     * Fraction of the screen width; stays 0.9 only when the fragment has no arguments.
     */
    var widthRatio = 0.9f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            widthRatio = it.getFloat("minWidth")
        }
    }

    /**
     * Returned as is by onCreateView, so a null here leaves the fragment without a view and
     * onViewCreated is not reached.
     */
    var rootView: View? = null     //请将通过 inflate 方法得到的 View 赋值给 rootView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog == null) {
            return
        }
        dialog?.window?.run {
            setDimAmount(0.2f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.window?.attributes?.run {
            // For example, a 1080 px wide screen with ratio 0.9 gives a 972 px dialog.
            width = (resources.displayMetrics.widthPixels * widthRatio).toInt()
        }
        dialog?.window?.attributes?.run {
            windowAnimations = R.style.RootDialogAnim
        }
    }
    companion object Factory {
        const val ZERO = 0
        fun newInstance(minWidth: Float) = RootDF().apply {
            arguments = Bundle().apply {
                putFloat("minWidth", minWidth)
            }
        }
    }
}
