/*
 * Shows an about screen: onCreateView inflates the binding, and onViewCreated sets the nav title,
 * a rounded app icon, the version text and a tap listener on that text. The listener is given code
 * 0, this fragment and a fresh LongRef.
 */
package com.elnetra.pinyin.ac.subac

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.FragmentAboutBinding
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.roundBitmap
import kotlin.jvm.internal.Ref

/**
 * About screen; the title text listens for taps, with clickCount and firstClickTime reset on every view
 * creation.
 */
class AboutFg : Fragment() {
    companion object {
        const val ZERO = 0
    }

    lateinit var binding: FragmentAboutBinding
    var firstClickTime: Long = 0
    var clickCount: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBar.title = "关于我们"

        // Decoding or rounding the icon may throw; the failure is only printed, so the rest of the
        // screen is still set up.
        try {
            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon)
            val roundedBitmap = roundBitmap(logoBitmap, dpToPx(36f).toInt())
            binding.iconImage.setImageBitmap(roundedBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.titleText.text = "1.5.7"
        clickCount = 0
        firstClickTime = 0
        // A new LongRef on each view creation, so no timing value carries over from an earlier
        // view.
        val longRef = Ref.LongRef()
        binding.titleText.setOnClickListener(ActionClickListener(0, this, longRef))
    }
}
