/*
 * Steps through TxpyMainActivity's list once per timer tick, posting a refresh of the current row
 * to the UI thread and scrolling there on even rows. After the last row it counts items whose
 * isRight() is true, writes that count into this group's slot of the grade's comma-separated score
 * pref and cancels itself; unlike ResultTimerTask it shows no dialog.
 */
package com.elnetra.pinyin.txpy

import android.annotation.SuppressLint
import androidx.core.content.edit
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class SaveScoreTask(
  private val activity: TxpyMainActivity,
  private val index: Ref.IntRef
) : TimerTask() {
  @SuppressLint("NotifyDataSetChanged")
  override fun run() {
    // 更新对应的UI
    activity.listData[index.element].isRight()
    // The row judged on this tick, read before the increment below; the UI lambda runs later.
    val row = index.element
    activity.runOnUiThread {
      activity.listAdapter.notifyItemChanged(
        row
      )
      if (row % 2 == 0) {
        // Scroll offset is 50 px per row, e.g. row 4 scrolls to y 200.
        activity.binding.contentScroll.scrollTo(
          0,
          (row / 2f * 100).toInt()
        )
      }
    }
    // Pre-increment: with 5 items the fifth tick raises the index to 5 > 4 and ends the run.
    if (++index.element > activity.listData.size - 1) {
      // 结束解题
      var correctAnswersCount = 0
      activity.listData.forEach { item ->
        if (item.isRight()) {
          ++correctAnswersCount
        }
      }
// 保存计分

      val levelKey = GG.txpyLevelSpKey(
        activity.grade,
      )
      val prefs = getPrefs()
      val levelScoresString = prefs.getString(levelKey, "") ?: ""
      val levelCount =
        ceil(GG.selectedItems.size.toDouble() / GG.LEVEL_LIMIT).toInt()

      val levelScores: MutableList<String> = if (levelScoresString.isEmpty()) {
        MutableList(levelCount) { "-1" }  // -1 表示未测试
      } else {
        levelScoresString.split(",").toMutableList()
      }

      if (levelScores.size < levelCount) {
        //  补齐关卡数量
        levelScores.addAll(MutableList(levelCount - levelScores.size) { "-1" })
      }
      // Other groups' scores stay; the padding above guarantees listIndex is within the list when
      // it is below the group count.
      levelScores[activity.listIndex] = correctAnswersCount.toString()
      prefs.edit {
        putString(levelKey, levelScores.joinToString(","))
      }
      cancel()
    }
  }
}
