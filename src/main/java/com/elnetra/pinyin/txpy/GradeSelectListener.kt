/*
 * Handles a tap on one grade option: the 0-based option index becomes the activity's 1-based
 * grade, which a toast and the label show, then the dialog hides and loadItems rebuilds the grid.
 */
package com.elnetra.pinyin.txpy

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

class GradeSelectListener(
  private val activity: TxpyGradeActivity,
  private val grade: Int,
  private val levelView: TextView,
  private val dialog: AlertDialog
) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.grade = grade+1
    Toast.makeText(view.context,activity.grade.toString(),Toast.LENGTH_SHORT).show()
    levelView.text = "grade${activity.grade}"
    dialog.hide()
    activity.loadItems()
  }
}
