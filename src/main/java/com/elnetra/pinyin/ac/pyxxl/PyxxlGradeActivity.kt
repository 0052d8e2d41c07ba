/*
 * Shows twelve grade cards titled 拼音消消乐, each with unlock progress stored in the "PyxxlSp"
 * SharedPreferences. onCreate loads entries in a coroutine, counts them per grade, builds a
 * GradeListBean for each grade 1 to 12 and redraws the list. Tapping a card records selectedGrade
 * and selectedPosition before opening PyxxlListActivity. onResume then rereads that grade's
 * progress key and redraws only that row.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bean.GradeListBean
import com.elnetra.pinyin.screens.MenuClickListener
import functions.OnItemClickCallback
import com.elnetra.pinyin.databinding.ActivityPyxxlGradeBinding
import com.elnetra.pinyin.databinding.ItemPyxxlGradeBinding
import kotlinx.coroutines.launch

class PyxxlGradeActivity : AppCompatActivity() {
    /**
     * A value of 0 means no card has been opened yet. Grades run 1..12, so onResume skips its
     * refresh until a card is tapped.
     */
    var selectedGrade = defaultGrade
    var selectedPosition = 0
    companion object{
        private const val defaultGrade = 0
    }
    lateinit var binding: ActivityPyxxlGradeBinding
    var items = mutableListOf<GradeListBean>()
    /**
     * Being lazy, getSharedPreferences runs on first use, after the activity has a context.
     */
    private val sharedPreferences : SharedPreferences by lazy {
        getSharedPreferences("PyxxlSp",MODE_PRIVATE)
    }
    class ViewHolder(val binding: ItemPyxxlGradeBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object{
            private const val defaultValue = 0
        }
    }

    private val adapter by lazy {
        object : RecyclerView.Adapter<ViewHolder>() {
            /**
             * The adapter reads the items field on each call, so it sees the list that onCreate
             * reassigns once notifyDataSetChanged runs.
             */
            override fun getItemCount(): Int = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val binding = ItemPyxxlGradeBinding.inflate(LayoutInflater.from(this@PyxxlGradeActivity), parent, false)
                return ViewHolder(binding)
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = items[position]
                val gotoGrade = OnItemClickCallback<GradeListBean, Unit> { clickedItem ->
                    val intent = Intent(this@PyxxlGradeActivity, PyxxlListActivity::class.java)
                    intent.putExtra("grade", clickedItem.grade)
                    intent.putExtra("title", clickedItem.title)
                    this@PyxxlGradeActivity.selectedGrade = clickedItem.grade
                    // The position is captured at bind time, and onResume uses it to find the row
                    // to update.
                    this@PyxxlGradeActivity.selectedPosition = position
                    this@PyxxlGradeActivity.startActivity(intent)
                }
                holder.binding.title.text = item.title
                holder.binding.titleText.text = "识字表${item.wordCount}字"
                holder.binding.gradeText.text = "${item.unlockIndex} / ${item.total}"
                holder.binding.progressBar.max = item.total
                holder.binding.progressBar.progress = item.unlockIndex
                holder.itemView.setOnClickListener(MenuClickListener(2,gotoGrade, item))
                // 设置间距
                val realItem = holder.itemView
                val layoutParams = realItem.layoutParams as RecyclerView.LayoutParams
                // Density converts dp to pixels. At density 2.0 the first card gets a 32 px top
                // margin and later cards get 8 px.
                val scale = realItem.context.resources.displayMetrics.density
                if (position == 0) {
                    layoutParams.topMargin = (16f * scale).toInt()
                } else {
                    layoutParams.topMargin = (4f * scale).toInt()
                }
                realItem.layoutParams = layoutParams
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyxxlGradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.title = "拼音消消乐"
        binding.recyclerView.adapter = adapter

        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before loading finishes.
        lifecycleScope.launch {
            try{
                val entries = loadPyxxlData(this@PyxxlGradeActivity,sharedPreferences)
                // The map goes from grade number to the number of entries in that grade. Grades
                // with no entries fall back to 0 below.
                val gradeCounts = entries.groupBy { it.g }.mapValues { it.value.size }
                items = mutableListOf()
                for(grade in 1..12) {
                    val progressKey = progressKey(grade)
                    val unlockIndex = sharedPreferences.getInt(progressKey, 0)
                    val title = gradeLabel(grade.toString())
                    val total = gradeCounts[grade]?:0
                    // Up to 80 entries give one row per 8, with integer division: 50 gives 6 rows
                    // and 80 gives 10. Above 80, each further 18 entries add a row: 116 gives 10 +
                    // 36/18 = 12.
                    val rowCount = if (total <= 80) total / 8 else 10 + (total - 80) / 18
                    val wordCount = gradeCounts[grade]?:0
                    items.add(GradeListBean(title, grade, unlockIndex, rowCount, wordCount))
                }
                adapter.notifyDataSetChanged()
            }catch (ex:Exception){
                ex.message
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("日志", "onResume: gotoGrade$selectedGrade")
        if (selectedGrade>0){
            val progressKey = progressKey(selectedGrade)
            // Rereads the stored progress so the row shows the value saved now. This needs items
            // to be loaded already, because it indexes by the saved position.
            val unlockIndex = sharedPreferences.getInt(progressKey, 0)
            items[selectedPosition].unlockIndex = unlockIndex
            adapter.notifyItemChanged(selectedPosition)
        }
    }

}
