/*
 * Runs on a Timer thread, one row per tick: it posts an ItemRefreshRunnable for the current row,
 * then advances the shared index. After the last row it counts items whose ri is "1", writes that
 * count into this group's slot of the grade's comma-separated score pref and cancels itself. A
 * block posted to the UI thread then shows a non-cancelable result dialog with counts, accuracy
 * and buttons for share, next group or leaving.
 */
package com.elnetra.pinyin.txpy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.launch

class ResultTimerTask(
  private val activity: TxpyMain2Activity,
  private val index: Ref.IntRef
) : TimerTask() {
  override fun run() {
    // 更新对应的UI
    activity.runOnUiThread(ItemRefreshRunnable(activity, index))

    // The runnable above has already read the index, so incrementing here is safe; with 5 items
    // the ticks handle rows 0 to 4 and the fifth tick raises it to 5 > 4, ending the run.
    if (++index.element > activity.listData.size - 1) {
      // 结束解题
      var correctAnswersCount = 0
      activity.listData.forEach { item ->
        if (item.ri == "1") {
          ++correctAnswersCount
        }
      }
// 保存计分

      val levelKey = GG.txpyLevelSpKey(
        activity.grade,
      )
      val prefs = getPrefs()
      val levelScoresString = prefs.getString(levelKey, "") ?: ""
      // Group count rounds up, e.g. 23 items at 10 per group give 3.
      val levelCount =
        ceil(GG.selectedItems.size.toDouble() / GG.LEVEL_LIMIT).toInt()

      val levelScores: MutableList<String> = if (levelScoresString.isEmpty()) {
        MutableList(levelCount) { "-1" }  // -1 表示未测试
      } else {
        levelScoresString.split(",").toMutableList()
      }

      // A stored list shorter than the current group count is padded with "-1" so listIndex can be
      // written; a longer one is kept as is.
      if (levelScores.size<levelCount){
        //  补齐关卡数量
        levelScores.addAll(MutableList(levelCount-levelScores.size) { "-1" })
      }
      // Only this group's slot changes: "-1,7,-1" with listIndex 2 and 9 right becomes "-1,7,9".
      levelScores[activity.listIndex] = correctAnswersCount.toString()
      prefs.edit {
        putString(levelKey, levelScores.joinToString(","))
      }
// 更新完毕
      // The dialog and its views are built on the UI thread; this task runs on the timer's thread.
      activity.runOnUiThread {
      val totalCount = activity.listData.size
      val correctCount = activity.listData.count { it.isRight() }
      val wrongCount = totalCount - correctCount
      // Truncates, e.g. 7 of 9 gives 77.7 and shows 77%; an empty list gives 0/0, a NaN that toInt
      // turns into 0.
      val accuracy = ((correctCount.toFloat() / totalCount.toFloat()) * 100).toInt() // 计算准确率
      val view =
        activity.layoutInflater.inflate(R.layout.prd_exam_dialog_layout, null, false)
// 显示结果弹窗
      val root = view as ConstraintLayout
      val resultDialog =
        RootDF.newInstance(0.8f)
      resultDialog.rootView = root
      // Not cancelable, so the dialog closes only through its buttons.
      resultDialog.isCancelable = false
      resultDialog.show(activity.supportFragmentManager, "ResultDialog")
      val correctText = view.findViewById<TextView>(R.id.correctAnswersText)
      val wrongText = view.findViewById<TextView>(R.id.wrongAnswersText)
      val accuracyText = view.findViewById<TextView>(R.id.accuracyText)
      wrongText.text = wrongCount.toString()
      correctText.text = correctCount.toString()
      accuracyText.text = "$accuracy%"

      val nextLevelButton = view.findViewById<TextView>(R.id.nextLevel)
      val retestButton = view.findViewById<TextView>(R.id.retestButton)
      val button = view.findViewById<TextView>(R.id.button)
      // 根据分数是否为满分来选择显示哪个按钮
      if (correctCount == totalCount) {
        // 显示分享按钮
        button.text = "分享"
        // Only a full score changes the buttons; otherwise the visibilities from the layout stay.
        nextLevelButton.visibility =
          View.VISIBLE
        retestButton.visibility =
          View.GONE
      }
// 设置按钮点击事件
      button.setOnClickListener(ResultButtonListener(correctCount, totalCount, activity, resultDialog))
// retestButton：进入下一组，已是最后一组时返回
      retestButton.setOnClickListener {
          // With startPos 0 and endPos 3, currentNum values 0 to 2 load a further group and 3
          // leaves the screen.
          if (activity.currentNum.value + 1 <= (activity.endPos - activity.startPos)) { // 个数从1开始索引从0开始
            val ids = HashSet<String>()
            for (item in activity.listData) {
              ids.add(item.id)
            }
            // nextGroup runs in the activity's lifecycle scope, and the dialog is dismissed only
            // after it returns.
            activity.lifecycleScope.launch {
              activity.nextGroup(activity.currentNum.value, ids = ids)
              resultDialog.dismiss()
            }
          } else {

            resultDialog.dismiss()
            activity.onBackPressedDispatcher.onBackPressed()
          }



      }
      nextLevelButton.setOnClickListener {
        resultDialog.dismiss()
        activity.finish()
      }
      }
      // Cancelling from the timer thread stops later ticks but not the UI block already posted.
      cancel()
    }
  }
}
