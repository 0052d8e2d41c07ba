/*
 * Opens SztpyListActivity when a view is tapped, passing this listener's grade and the activity's
 * current diff as extras.
 */
package com.elnetra.pinyin.screens.sztpy

import android.content.Intent
import android.view.View

class GradeClickListener(
    private val act: SztpyGradeActivity,
    private val grade: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val i = Intent(act, SztpyListActivity::class.java)
        i.putExtra("diff", act.diff)
        i.putExtra("grade", grade)
        act.startActivity(i)
    }
}
