package com.elnetra.pinyin.txpy

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bean.ItemInfo
import app.bean.LevelGridItem
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivityTxpyGradeBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.google.gson.reflect.TypeToken
import kotlin.math.ceil

class TxpyGradeActivity : AppCompatActivity() {
  /**
   * Assigned in onCreate before any click can reach the adapter.
   */
  lateinit var bind: ActivityTxpyGradeBinding
  val items = ArrayList<LevelGridItem>()
  /**
   * 1-based grade; GradeSelectListener stores index + 1 here.
   */
  var grade = 1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bind = ActivityTxpyGradeBinding.inflate(layoutInflater)
    setContentView(bind.root)
    bind.gradeText.setOnClickListener {
      // 弹出年级选择框，选中后由GradeSelectListener更新年级
      val grades = resources.getStringArray(R.array.grades)
      val layout = LinearLayout(this)
      layout.orientation = LinearLayout.VERTICAL
      val dialog = AlertDialog.Builder(this).setView(layout).create()
      // Each option keeps its array index, so the order of R.array.grades decides which grade each
      // entry selects.
      grades.forEachIndexed { index, name ->
        val option = TextView(this)
        option.text = name
        option.setOnClickListener(GradeSelectListener(this, index, bind.gradeText, dialog))
        layout.addView(option)
      }
      dialog.show()
    }
    // The grid starts empty; loadItems fills it with the grade's groups once the txpy data is read.
    bind.recyclerView.adapter = adapter
    loadItems()
  }

  /**
   * One cell per group of GG.LEVEL_LIMIT items of the grade, scored from the pref
   * txpy_level_g_<grade> ("-1" untested). The grade's items become GG.selectedItems, which the
   * exam pages through.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun loadItems() {
    val type = TypeToken.getParameterized(List::class.java, ItemInfo::class.java).type
    getCacheData(this, "txpy", GG.config?.api_v?.txpy ?: 1, RetrofitClient.api.getTxpy(), type) { data: List<ItemInfo>? ->
      if (data == null) return@getCacheData
      GG.selectedItems = ArrayList(data.filter { it.g == grade })
      val scores = (getPrefs().getString(GG.txpyLevelSpKey(grade), "") ?: "").split(",")
      val count = ceil(GG.selectedItems.size.toDouble() / GG.LEVEL_LIMIT).toInt()
      items.clear()
      for (i in 0 until count) {
        val size = minOf(GG.LEVEL_LIMIT, GG.selectedItems.size - i * GG.LEVEL_LIMIT)
        val score = scores.getOrNull(i)?.takeIf { it.isNotEmpty() } ?: "-1"
        // State 0 untested, 1 tested, 2 every item right: the level of the cell icon.
        val state = when (score) { "-1" -> 0; size.toString() -> 2; else -> 1 }
        items.add(LevelGridItem("第${i + 1}组", null, state, score))
      }
      adapter.notifyDataSetChanged()
    }
  }

  private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
      return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view =
        LayoutInflater.from(parent.context).inflate(R.layout.item_txpy_grade, parent, false)
      return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      holder as ViewHolder
      holder.title.text = items[position].title
      // The item state chooses the drawable level of the cell icon, so the icon needs a level-list
      // drawable whose ranges cover every state value.
      holder.icon.setImageLevel(items[position].state)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val title: TextView = view.findViewById(R.id.title)
      val icon: ImageView = view.findViewById(R.id.cell_iv)

      init {
        view.setOnClickListener {
          // The position is not checked for NO_POSITION, so a click during a layout change sends
          // listIndex -1.
          val position = bind.recyclerView.getChildAdapterPosition(it)
          val intent = Intent(this@TxpyGradeActivity, TxpyMainActivity::class.java)
          intent.putExtra("grade", grade)
          // The exam reads the 0-based group index as the Int extra "listIndex".
          intent.putExtra("listIndex", position)
          startActivity(intent)
        }
      }
    }
  }
}
