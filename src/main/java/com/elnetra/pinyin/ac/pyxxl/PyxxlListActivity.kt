/*
 * Marks each level of one grade as done, current or locked, using progress saved in shared
 * preferences. onCreate builds the rows in a coroutine. refreshStates recomputes their states
 * after that load and on every resume, then scrolls to the current level.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.pinyin.databinding.ActivityPyxxlListBinding
import com.elnetra.pinyin.databinding.ItemPyxxlListBinding
import kotlinx.coroutines.launch

/**
 * One grade's levels (extras "grade" and "title"): done below the saved progress, current at it,
 * locked above; a level that is not locked opens the game.
 */
class PyxxlListActivity : AppCompatActivity() {
    lateinit var binding: ActivityPyxxlListBinding
    var grade = 1
    val items = mutableListOf<ListItem>()
    /**
     * Created on first use, after the activity has a context.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("PyxxlSp", MODE_PRIVATE)
    }

    /** state: 0 locked, 1 current, 2 done. */
    data class ListItem(val title: String, var state: Int)

    class ViewHolder(val binding: ItemPyxxlListBinding) : RecyclerView.ViewHolder(binding.root)

    val adapter = object : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemPyxxlListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.title.text = item.title
            // The state 0, 1 or 2 becomes the drawable level, so the title background can differ
            // per state.
            holder.binding.title.background.level = item.state
            // Clicks go to ItemClickListener with the row, the activity and the row position.
            holder.itemView.setOnClickListener(ItemClickListener(item, this@PyxxlListActivity, position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyxxlListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        grade = intent.getIntExtra("grade", 1)
        binding.navBar.title = intent.getStringExtra("title")
        binding.recyclerView.adapter = adapter

        lifecycleScope.launch {
            try {
                // Counts the loaded entries whose g equals this grade.
                val total = loadPyxxlData(this@PyxxlListActivity, sharedPreferences).count { it.g == grade }
                // The same level count as the grade list: 8 pairs a level up to 80, then 18.
                val rowCount = if (total <= 80) total / 8 else 10 + (total - 80) / 18
                items.clear()
                for (i in 0 until rowCount) items.add(ListItem("第${i + 1}关", 0))
                refreshStates()
            } catch (ex: Exception) {
                // On failure items stays empty, so refreshStates returns at once on every resume.
                ex.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A cleared level raises the saved progress, so the states are read again on return.
        refreshStates()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshStates() {
        // onResume can run before the coroutine has filled the rows; in that case the coroutine
        // refreshes the states itself once loading finishes.
        if (items.isEmpty()) return
        val unlockIndex = sharedPreferences.getInt(progressKey(grade), 0)
        // With saved progress 3, rows 0 to 2 are done, row 3 is current and the rest are locked;
        // progress at or past the last row marks every row done.
        items.forEachIndexed { i, item -> item.state = if (i < unlockIndex) 2 else if (i == unlockIndex) 1 else 0 }
        adapter.notifyDataSetChanged()
        // minOf keeps the scroll target on a real row when the progress goes past the last index.
        binding.recyclerView.post(ScrollRunnable(this, minOf(unlockIndex, items.size - 1)))
    }
}
