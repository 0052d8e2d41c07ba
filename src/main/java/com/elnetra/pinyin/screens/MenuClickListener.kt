/*
 * Handles clicks on menus, dialogs and cards, picking the action from type and casting target and
 * extra to what that action needs, so mismatched objects throw on click. Type 0 hands a dialog and
 * callback to StartActivity.dismissAndRun, type 1 advances the error-book exercise, type 2 passes
 * a grade to a callback, type 3 raises the font scale, type 4 opens the feature named by a home
 * card, and any other type shows one entry's detail in TxpyMain2Activity.
 */
package com.elnetra.pinyin.screens

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.activity.errbook.ErrSztpyExerciseActivity
import com.elnetra.pinyin.ac.kbdd.KbddActivity
import com.elnetra.pinyin.ac.kbpd.KbpdActivity
import com.elnetra.pinyin.ac.pyscy.PyscyListActivity
import com.elnetra.pinyin.ac.pysz.PyszListActivity
import com.elnetra.pinyin.ac.pyxxl.PyxxlGradeActivity
import com.elnetra.pinyin.ac.pyxxl.PyxxlMainActivity
import com.elnetra.pinyin.ac.pyxxl.PyxxlSettingFragment
import com.elnetra.pinyin.ac.szbpd.SzbpdMuluActivity
import com.elnetra.pinyin.screens.sztpy.SztpyGradeActivity
import com.elnetra.pinyin.screens.tabs.CardItem
import com.elnetra.pinyin.screens.tabs.Tab1Fragment
import com.elnetra.pinyin.txpy.TxpyMain2Activity
import com.elnetra.pinyin.kotlinext.TypeItem
import com.elnetra.pinyin.kotlinext.AppGlobals
import app.bean.GradeListBean
import functions.ActionCallback
import functions.OnItemClickCallback

/**
 * 菜单项等控件的 OnClickListener。type 决定具体行为，target 与 extra 为该行为用到的对象。
 */
class MenuClickListener(
    val type: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
    when (type) {
      0 -> {
    val rootDialogFragment = this.target as RootDF
    StartActivity.dismissAndRun(rootDialogFragment, this.extra as ActionCallback<*>, view)
        return
      }
      1 -> {
    val errSztpyExerciseActivity = this.extra as ErrSztpyExerciseActivity
    val dialogFragment = this.target as RootDF
    // The index is advanced before the bounds check, so with 5 items a click on the last question
    // (index 4) makes it 5 and finishes the activity instead of loading; the dialog is dismissed
    // in both cases.
    errSztpyExerciseActivity.questionIndex++
    if (errSztpyExerciseActivity.questionIndex >= errSztpyExerciseActivity.items.size) {
        errSztpyExerciseActivity.finish()
    } else {
        errSztpyExerciseActivity.loadQuestion()
    }
    dialogFragment.dismiss()
        return
      }
      2 -> {
    val onItemClick = this.target as OnItemClickCallback<GradeListBean, *>
    onItemClick.invoke(this.extra as GradeListBean)
        return
      }
      3 -> {
    val pyxxlMainActivity = this.target as PyxxlMainActivity
    val pyxxlSettingFragment = this.extra as PyxxlSettingFragment
    // Each click adds 0.1 through changeFontSize, and the label is then refreshed from fontScale
    // as read back afterwards.
    pyxxlMainActivity.changeFontSize(0.1f)
    // The scale is shown in tenths, rounded, so 1.2 (or a float such as 1.1999) shows "12".
    val format = Math.round(pyxxlMainActivity.fontScale * 10).toString()
    pyxxlSettingFragment.binding.fontSizeText.setText(format)
        return
      }
      4 -> {
    val cardItem = this.target as CardItem
    val tab1Fragment = this.extra as Tab1Fragment
    // The card title picks the screen, and currentType is written before the intent is built;
    // 整体认读, 声母表, 韵母表 and 字母表 all open SmbActivity and differ only in the currentType set here. An
    // unknown title returns without starting anything or changing currentType.
    val intent = when (cardItem.title) {
    "整体认读" -> {
    AppGlobals.currentType = TypeItem.ZTRD
    Intent(tab1Fragment.activity, SmbActivity::class.java)
  }
    "识字填拼音" -> {
    AppGlobals.currentType = TypeItem.SZTPY
    Intent(tab1Fragment.activity, SztpyGradeActivity::class.java)
  }
    "识字表拼读" -> {
    AppGlobals.currentType = TypeItem.SZBPD
    Intent(tab1Fragment.activity, SzbpdMuluActivity::class.java)
  }
    "拼音课本点读" -> {
    AppGlobals.currentType = TypeItem.KBDD
    Intent(tab1Fragment.activity, KbddActivity::class.java)
  }
    "拼音识字" -> {
    AppGlobals.currentType = TypeItem.PYSZ
    Intent(tab1Fragment.activity, PyszListActivity::class.java)
  }
    "拼音识词语" -> {
    AppGlobals.currentType = TypeItem.PYSCY
    Intent(tab1Fragment.activity, PyscyListActivity::class.java)
  }
    "拼音消消乐" -> {
    AppGlobals.currentType = TypeItem.PYXXL
    Intent(tab1Fragment.activity, PyxxlGradeActivity::class.java)
  }
    "声母表" -> {
    AppGlobals.currentType = TypeItem.SMB
    Intent(tab1Fragment.activity, SmbActivity::class.java)
  }
    "韵母表" -> {
    AppGlobals.currentType = TypeItem.YMB
    Intent(tab1Fragment.activity, SmbActivity::class.java)
  }
    "课本拼读" -> {
    AppGlobals.currentType = TypeItem.KBPD
    Intent(tab1Fragment.activity, KbpdActivity::class.java)
  }
    "声调表" -> {
    AppGlobals.currentType = TypeItem.SDB
    Intent(tab1Fragment.activity, SdbActivity::class.java)
  }
    "字母表" -> {
    AppGlobals.currentType = TypeItem.ZMB
    Intent(tab1Fragment.activity, SmbActivity::class.java)
  }
    else -> return
  }
    // The intents above use the fragment's activity as context, while the launch goes through the
    // fragment itself.
    tab1Fragment.startActivity(intent)
        return
      }
      else -> {
    val txpyMain2Activity = this.target as TxpyMain2Activity
    val layoutPosition = (this.extra as BaseViewHolder).layoutPosition
    // Clicks are ignored while showPinyin is set; otherwise currIndex is recorded first, then both
    // texts and the rows are filled from the same entry and the content layer is shown last.
    if (!txpyMain2Activity.showPinyin) { 
        txpyMain2Activity.currIndex = layoutPosition
        val txpyItem = txpyMain2Activity.listData[layoutPosition]
        // zi must hold at least two elements.
        txpyMain2Activity.binding.primaryText.setText(txpyItem.zi[0])
        txpyMain2Activity.binding.secondaryText.setText(txpyItem.zi[1])
        txpyMain2Activity.fillRows(txpyItem)
        txpyMain2Activity.binding.contentLayer.visibility = View.VISIBLE
    }
        return
      }
    }
  }

  /**
   * Puts the dialog in target and the activity in extra, the order in which type 1 casts them
   * back.
   */
  constructor(activity: ErrSztpyExerciseActivity, dialog: RootDF) : this(1, dialog, activity)
}
