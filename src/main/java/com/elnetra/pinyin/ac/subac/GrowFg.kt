/*
 * Lists growth tasks under a text header. The nav title comes from GG.config's tab3 nav_name,
 * falling back to the tab_bar_grow string when that is null or blank.
 * GrowthListBuilder.buildGrowthList then delivers the header text and task list, and the callback
 * copies the list, builds a new GrowAdapter with the shared lazy header and installs it on the
 * RecyclerView.
 */
package com.elnetra.pinyin.ac.subac

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bean.TaskList
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.FragmentGrowBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.spToPx

class GrowFg : Fragment() {
    private lateinit var binding: FragmentGrowBinding
    private var adapter: GrowAdapter? = null
    private val header by lazy {
        // Built on first access, which must happen while the fragment is attached because
        // requireActivity throws otherwise.
        val txt = TextView(requireActivity())
        // A width of -1 is MATCH_PARENT; the height is 54 dp in pixels.
        val lp = RecyclerView.LayoutParams(-1, dpToPx(54f).toInt())
        lp.setMargins(0, dpToPx(8f).toInt(), 0, 0)
        txt.layoutParams = lp
        txt.gravity = Gravity.CENTER
        txt.setTextSize(6f.spToPx())
        txt.setTextColor(Color.BLACK)
        return@lazy txt
    }

    private var items: ArrayList<TaskList> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGrowBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navName = GG.config?.tab3?.nav_name
        binding.navBar.title =
            if (navName.isNullOrBlank()) getString(R.string.tab_bar_grow) else GG.config?.tab3?.nav_name
        GrowthListBuilder.buildGrowthList(requireActivity(), true) { s, list ->
            header.text = s
            // Copied so the adapter works on its own list rather than the one the builder passed
            // in.
            items = ArrayList(list)
            adapter = GrowAdapter(items)
            adapter?.addHeaderView(header)
            binding.recyclerView.adapter = adapter
        }
    }
}
