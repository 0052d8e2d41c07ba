/*
 * Shows the clear-cache screen: onCreateView inflates the binding, which onViewCreated then uses
 * to set the nav title from the clear_cache string and to attach an ActionClickListener with code
 * 2 and this fragment to the title text.
 */
package com.elnetra.pinyin.ac.subac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.ActionClickListener
import com.elnetra.pinyin.databinding.FragmentClearBinding

class ClearFg : Fragment() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentClearBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClearBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.clear_cache)
        binding.navBar.title = title
        binding.titleText.setOnClickListener(ActionClickListener(2, this))
    }

}
