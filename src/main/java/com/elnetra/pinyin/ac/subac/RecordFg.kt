/*
 * Shows the user's saved practice records as a list and syncs them with a server. refreshList
 * rebuilds the shared items list from SharedPreferences and then tells the adapter to redraw.
 * applyRecord downloads the server record, writes it into the same preference keys and then calls
 * refreshList. syncRecord reads those keys into a map and uploads it, but only after checking
 * GG.vip. prefs is assigned in onViewCreated, so refreshList cannot run before that.
 */
package com.elnetra.pinyin.ac.subac

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.bean.RecordItem
import app.bean.UpdateRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.ActionClickListener
import com.elnetra.pinyin.screens.DialogClickListener
import com.elnetra.pinyin.activity.errbook.ErrBookActionClickListener
import com.elnetra.pinyin.databinding.FragmentRecordBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely

class RecordFg : Fragment() {
  private lateinit var binding: FragmentRecordBinding
  private lateinit var prefs: SharedPreferences
  /**
   * The adapter is built on this exact list object, so refreshList changes it in place instead of
   * replacing it.
   */
  private val items = ArrayList<RecordItem>()
  private val adapter by lazy {
    object : BaseQuickAdapter<RecordItem, BaseViewHolder>(R.layout.item_record, items) {
      override fun convert(holder: BaseViewHolder, item: RecordItem) {
        holder.setText(R.id.title,   item.name)
        holder.setText(R.id.subTitle, item.subTitle)
        holder.setText(R.id.value,    item.record.toString())
        // The first two rows always pass "" as the subtitle, so their subtitle view is hidden.
        holder.setGone(R.id.subTitle, item.subTitle == "")
        val delete = holder.getView<TextView>(R.id.delete)
        // The listener gets code 2, the fragment and the row's item. The item's last constructor
        // argument is the preference key its value came from.
        delete.setOnClickListener(ErrBookActionClickListener(2, this@RecordFg, item))
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return FragmentRecordBinding.inflate(inflater, container, false).also { binding = it }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // prefs is lateinit, and refreshList reads it two lines later. Calling refreshList before this
    // assignment throws UninitializedPropertyAccessException.
    prefs = getPrefs()
    binding.navBar.setTitle(getString(R.string.bdjl))
    with(binding) {
      recyclerView.adapter = adapter
      refreshList()
    }
    with(binding) {
      emptyText.setOnClickListener(DialogClickListener(3, this@RecordFg))
      titleText.setOnClickListener(ActionClickListener(3, this@RecordFg))
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun refreshList() {
    val list = items
    // Clearing first means repeated calls replace the rows rather than append duplicates.
    list.clear()
    val pyszName = getString(R.string.pysz)
    val pyszLevel = prefs.getInt("current_level", DEFAULT_VALUE)
    list.add(RecordItem(pyszName, "", pyszLevel, "current_level"))

    val pyscyName = getString(R.string.pyscy)
    val pyscyLevel = prefs.getInt("pyscy_level", DEFAULT_VALUE)
    list.add(RecordItem(pyscyName, "", pyscyLevel, "pyscy_level"))

    // This covers grades 1 to 12 and difficulties 1 to 3. For example, grade 2 with difficulty 3
    // reads gradeNames[1] and difficultyNames[2]. A stored level of 0, which is also the default,
    // adds no row.
    for (grade in 1 until 13)
      for (diff in 1 until 4) {
        val levelKey = GG.sztpyLevelSpKey(grade, diff)
        val level = prefs.getInt(levelKey, DEFAULT_VALUE)
        if (level > 0) {
          val sztpyName = getString(R.string.sztpy)
          // The index is grade minus one, so gradeNames must hold at least twelve names. A null list
          // prints "null" in the subtitle.
          val gradeName = GG.gradeNames?.get(grade - 1)
          val subTitle = "$gradeName ${GG.difficultyNames?.get(diff - 1)}"

          list.add(RecordItem(sztpyName, subTitle, level, GG.sztpyLevelSpKey(grade, diff)))
        }
      }

    for (grade in 1 until 13) {
      val key = GG.txpyLevelSpKey(grade)
      val record = prefs.getString(key, "")
      // A missing or empty string skips that grade.
      if (!record.isNullOrEmpty()) {
        val txpyName = getString(R.string.txpy)
        val subTitle = "${GG.gradeNames?.get(grade - 1)}"
        // The value is a comma-separated list, and entries equal to "-1" are not counted. For
        // example, "5,-1,7" gives a count of 2.
        val wrong = record.split(",").toMutableList()
        wrong.removeAll { it == "-1" }
        val count = wrong.size
        list.add(RecordItem(txpyName, subTitle, count, key))
      }
    }
    // The whole list may have changed, so the entire adapter is refreshed.
    adapter.notifyDataSetChanged()
  }
  fun showConfirmDialog() {
    AlertDialog.Builder(requireContext())
      .setTitle(getString(R.string.tongbu2))
      .setMessage(getString(R.string.vip))
      .setNegativeButton(
        getString(R.string.cancel),
        SubacConfirmListener(1)
      )
      .setPositiveButton(
        getString(R.string.recharge),
        StartActivityClickListener(this)
      )
      .show()
  }
  fun uploadRecord() = syncRecord(this)

  /**
   * This waits for the query before writing anything, then refreshes the list with the new values.
   * gradeMax is the configured sztpy grade, or 4 when the config or its sztpy is null. With grade
   * 6, it writes 18 grade and difficulty keys. A key missing from the response overwrites the
   * local value with 0.
   */
  suspend fun applyRecord() {
    val response = RetrofitClient.api.recordQuery().awaitResult()
    val configGrade = GG.config?.sztpy?.grade
    val sztpy = GG.config?.sztpy
    val gradeMax = if (configGrade != null && sztpy != null) {
      sztpy.grade
    } else {
      4
    }
    with(getPrefs()) {
      val record = response.record
      edit {
        putInt("current_level", record["pysz"] ?: DEFAULT_VALUE)
        putInt("pyscy_level", record["pyscy"] ?: DEFAULT_VALUE)
        for (grade in 1..gradeMax)
          for (diff in 1 until 4) {
            val levelKey = GG.sztpyLevelSpKey(grade, diff)
            putInt(levelKey, record["sztpy_g${grade}_d$diff"] ?: DEFAULT_VALUE)
          }
      }
    }
    refreshList()
  }

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * A user without VIP only sees the confirm dialog and nothing is uploaded. The map uses the
     * same names that applyRecord reads back, such as "sztpy_g2_d3" for grade 2 with difficulty 3,
     * so a download restores what was uploaded.
     */
    fun syncRecord(fg: RecordFg) {
      if (!GG.vip) {
        fg.showConfirmDialog()
        return
      }
      with(getPrefs()) {
        val record = hashMapOf("pysz" to
            getInt("current_level", DEFAULT_VALUE),
          "pyscy" to getInt("pyscy_level", DEFAULT_VALUE),

          )
        val configGrade = GG.config?.sztpy?.grade
        val sztpy = GG.config?.sztpy
        val gradeMax = if (configGrade != null && sztpy != null) {
          sztpy.grade
        } else {
          4
        }
        for (grade in 1..gradeMax)
          for (diff in 1 until 4) {
            val levelKey = GG.sztpyLevelSpKey(grade, diff)
            record["sztpy_g${grade}_d$diff"] = getInt(levelKey, DEFAULT_VALUE)

          }
        // Every entry is read, nothing is done with it
        for ((key, value) in record) {
        }
        val update = UpdateRecord(record)
        // The request runs in the block passed to launchSafely together with the host activity, so
        // requireActivity throws if the fragment is detached.
        launchSafely(fg.requireActivity(), {
          RetrofitClient.api.recordUpdate(update).awaitResult().toString()
        })
      }

    }
  }
}
