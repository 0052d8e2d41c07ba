package com.elnetra.pinyin.screens.tabs

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs

/** 选择年级：更新标题、关闭对话框、应用新年级并保存 */
class GradeClickListener(val tab2Fragment: Tab2Fragment, val grade: Int, val title: View, val dialog:Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Stored as a 1-based grade: grade 0 becomes the fragment's grade 1, while its label is read at
        // index 0.
        tab2Fragment.grade = grade+1
        if (title is TextView) title.text = GG.gradeNames?.get(grade)
        dialog.dismiss()

        tab2Fragment.loadData(tab2Fragment.grade.toString())

        // Saves the 1-based value, the same as the one passed to loadData.
        getPrefs().edit { putInt("txpy_last_grade", tab2Fragment.grade) }
    }
}
