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
  private lateinit var b: FragmentRecordBinding
  private lateinit var sp: SharedPreferences
  private val items = ArrayList<RecordItem>()
  private val adapter by lazy {
    object : BaseQuickAdapter<RecordItem, BaseViewHolder>(R.layout.item_record, items) {
      override fun convert(holder: BaseViewHolder, item: RecordItem) {
        holder.setText(R.id.title,   item.name)
        holder.setText(R.id.subTitle, item.subTitle)
        holder.setText(R.id.value,    item.record.toString())
        holder.setGone(R.id.subTitle, item.subTitle == "")
        val delete = holder.getView<TextView>(R.id.delete)
        delete.setOnClickListener(ErrBookActionClickListener(2, this@RecordFg, item))
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return FragmentRecordBinding.inflate(inflater, container, false).also { b = it }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    sp = getPrefs()
    b.navBar.setTitle(getString(R.string.bdjl))
    with(b) {
      recyclerView.adapter = adapter
      refreshList()
    }
    with(b) {
      emptyText.setOnClickListener(DialogClickListener(3, this@RecordFg))
      titleText.setOnClickListener(ActionClickListener(3, this@RecordFg))
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun refreshList() {
    val list = items
    list.clear()
    val getString = getString(R.string.pysz)
    val i = sp.getInt("current_level", DEFAULT_VALUE)
    list.add(RecordItem(getString, "", i, "current_level"))

    val getString2 = getString(R.string.pyscy)
    val i2 = sp.getInt("pyscy_level", DEFAULT_VALUE)
    list.add(RecordItem(getString2, "", i2, "pyscy_level"))

    // Rows for grades 1 to 12 and three difficulty levels are added only when the stored level is
    // above zero, so untouched combinations stay hidden.
    for (s in 1 until 13)
      for (d in 1 until 4) {
        val prefs = sp
        val s2 = GG.sztpyLevelSpKey(s, d)
        val i = prefs.getInt(s2, DEFAULT_VALUE)
        if (i > 0) {
          val getString3 = getString(R.string.sztpy)
          // The index is grade minus one, so sepNames must hold at least twelve names. A null list
          // prints "null" in the subtitle.
          val s3 = GG.gradeNames?.get(s - 1)
          val subTitle = "$s3 ${GG.difficultyNames?.get(d - 1)}"

          list.add(RecordItem(getString3, subTitle, i, GG.sztpyLevelSpKey(s, d)))
        }
      }

    // Each txpy key stores a comma-separated list, and the count shown is its entries minus any
    // "-1" markers: "3,-1,7" shows 2. An empty or missing string adds no row.
    for (int in 1 until 13) {
      val key = GG.txpyLevelSpKey(int)
      val getString2 = sp.getString(key, "")
      if (!getString2.isNullOrEmpty()) {
        val getString3 = getString(R.string.txpy)
        val subTitle = "${GG.gradeNames?.get(int - 1)}"
        val wrong = getString2.split(",").toMutableList()
        wrong.removeAll { it == "-1" }
        val i = wrong.size
        list.add(RecordItem(getString3, subTitle, i, key))
      }
    }
    // The whole list is rebuilt on each call, so a full notify is used rather than item-level
    // updates.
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

  suspend fun applyRecord() {
    // Throws or suspends on the network call before anything is written, so a failed query leaves
    // preferences unchanged.
    val w0 = RetrofitClient.api.recordQuery().awaitResult()
    val cAnd = GG.config?.sztpy?.grade
    val s = GG.config?.sztpy
    // The upper grade comes from the loaded config and falls back to 4 when there is none. The
    // display loop still scans up to 12, so grades above this bound are neither overwritten nor
    // sent.
    val gradeMax = if (cAnd != null && s != null) {
      s.grade
    } else {
      4
    }
    with(getPrefs()) {
      val record = w0.record
      // Server values replace local ones in a single edit. A level missing from the response is
      // written as 0, which clears it locally and hides its row.
      edit {
        putInt("current_level", record["pysz"] ?: DEFAULT_VALUE)
        putInt("pyscy_level", record["pyscy"] ?: DEFAULT_VALUE)
        for (s1 in 1..gradeMax)
          for (d in 1 until 4) {
            val s2 = GG.sztpyLevelSpKey(s1, d)
            putInt(s2, record["sztpy_g${s1}_d$d"] ?: DEFAULT_VALUE)
          }
      }
    }
    refreshList()
  }

  companion object {
    const val DEFAULT_VALUE = 0

    fun syncRecord(fg: RecordFg) {
      // Non-VIP users get the recharge prompt instead, and nothing is uploaded.
      if (!GG.vip) {
        fg.showConfirmDialog()
        return
      }
      with(getPrefs()) {
        val mutableMapOf = hashMapOf("pysz" to
            getInt("current_level", DEFAULT_VALUE),
          "pyscy" to getInt("pyscy_level", DEFAULT_VALUE),

          )
        val b1 = GG.config?.sztpy?.grade
        val s = GG.config?.sztpy
        val gradeMax = if (b1 != null && s != null) {
          s.grade
        } else {
          4
        }
        for (s1 in 1..gradeMax)
          for (d in 1 until 4) {
            val s2 = GG.sztpyLevelSpKey(s1, d)
            // The upload key "sztpy_g{grade}_d{level}" is the same name applyRecord reads back, so
            // both directions must change together.
            mutableMapOf["sztpy_g${s1}_d$d"] = getInt(s2, DEFAULT_VALUE)

          }
        // Every entry is read, nothing is done with it
        for ((key, value) in mutableMapOf) {
        }
        val w0 = UpdateRecord(mutableMapOf)
        // The upload runs in the activity's scope, and its result string is discarded.
        launchSafely(fg.requireActivity(), {
          RetrofitClient.api.recordUpdate(w0).awaitResult().toString()
        })
      }

    }
  }
}
