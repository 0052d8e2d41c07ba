/*
 * Shows a list of grade rows under a header row of three difficulty tabs. diff is loaded from
 * preferences in onCreate and saved back in onStop. The configured grade count picks how many
 * grade names fill gradeItems. In the adapter, position 0 is the header and position p shows
 * gradeItems[p - 1].
 */
package com.elnetra.pinyin.screens.sztpy

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySztpyGradeBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ac.pyscy.SwitchClickListener
import com.elnetra.pinyin.ac.pyxxl.PyxxlClickDispatcher
import com.elnetra.pinyin.ac.szbpd.ClickDispatcher

class SztpyGradeActivity: AppCompatActivity() {

    lateinit var binding: ActivitySztpyGradeBinding
    val gradeItems = arrayListOf<String>()
    /**
     * The header marks tab 1, 2 or 3 as selected when diff equals that number; it is stored under
     * the "sztpy_diff" preference key.
     */
    var diff = 1
    lateinit var sp: SharedPreferences
    lateinit var grades : ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySztpyGradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navBar.setTitle(getString(R.string.sztpy))

        sp = getPrefs()
        diff = sp.getInt("sztpy_diff", 1)

        grades = arrayListOf(
            getString(R.string.grade1),
            getString(R.string.grade2),
            getString(R.string.grade3),
            getString(R.string.grade4),
            getString(R.string.grade5),
            getString(R.string.grade6),
            getString(R.string.grade7),
            getString(R.string.grade8),
            getString(R.string.grade9),
            getString(R.string.grade10),
            getString(R.string.grade11),
            getString(R.string.grade12),
        )

        // Falls back to two grades when the config or its sztpy grade is null; the count must not
        // exceed 12, the size of grades, or grades[i] throws.
        var gradeCount = 2
        GG.config?.sztpy?.grade?.let { gradeCount = it }

        for (i in 0 until gradeCount) {
            gradeItems.add(grades[i])
        }

        val adapter = SztpyGradeAdapter()
        binding.recyclerView.adapter = adapter
    }

    /**
     * Saving each time the activity stops means a diff changed while it was visible is what the
     * next onCreate reads back.
     */
    override fun onStop() {
        super.onStop()
        sp.edit {
            putInt("sztpy_diff", diff)
        }
    }

    inner class SztpyGradeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View type for grade rows; type 0 is reserved for the header at position 0.
         */
        val viewType = 1

        override fun getItemCount(): Int {
            // One extra row for the header, so 2 grades give 3 rows.
            return gradeItems.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return 0
            }
            return viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            if (viewType == 0) {
                return HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sztpy_no1, parent, false)
                )
            }

            return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_sztpy_no2, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (holder is HeaderViewHolder) {

                // Exactly one tab is selected for diff 1, 2 or 3, and none for any other value.
                holder.diffTab1.isSelected = (diff == 1)
                holder.diffTab2.isSelected = (diff == 2)
                holder.diffTab3.isSelected = (diff == 3)

                // Each tab gets a listener built from this activity and the header holder, along
                // with a number.
                holder.diffTab1.setOnClickListener(PyxxlClickDispatcher(this@SztpyGradeActivity, holder, 2))
                holder.diffTab2.setOnClickListener(SwitchClickListener(2, this@SztpyGradeActivity, holder))
                holder.diffTab3.setOnClickListener(ClickDispatcher(this@SztpyGradeActivity, holder, 1))
            }else if (holder is ItemViewHolder) {
                // Shifts by one to skip the header, so position 1 shows gradeItems[0].
                holder.titleView.text = gradeItems[position - 1]

                // The listener receives the adapter position, which is one more than the index
                // into gradeItems.
                holder.itemView.setOnClickListener(GradeClickListener(this@SztpyGradeActivity, position))
            }
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.tv_title)
        }

        inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val diffTab1: TextView = view.findViewById(R.id.diffTab1)
            val diffTab2: TextView = view.findViewById(R.id.diffTab2)
            val diffTab3: TextView = view.findViewById(R.id.diffTab3)
        }
    }
}
