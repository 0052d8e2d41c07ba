package com.elnetra.pinyin.txpy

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
import app.bean.LevelGridItem
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivityTxpyGradeBinding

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
    // The list starts empty and nothing shown here fills items, so the grid shows no cells until
    // items is populated.
    bind.recyclerView.adapter = adapter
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
          // level "0".
          val position = bind.recyclerView.getChildAdapterPosition(it)
          val intent = Intent(this@TxpyGradeActivity, TxpyMainActivity::class.java)
          intent.putExtra("grade", grade)
          // Levels are 1-based and sent as a String, while grade is sent as an Int.
          intent.putExtra("level", (position + 1).toString())
          startActivity(intent)
        }
      }
    }
  }
}
