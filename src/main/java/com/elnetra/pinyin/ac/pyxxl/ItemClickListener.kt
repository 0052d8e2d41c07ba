/*
 * Handles a tap on one list row: a row whose item state is 0 only shows a toast, and any other row
 * opens PyxxlMainActivity with the list's grade and this row's position.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.content.Intent
import android.view.View
import android.widget.Toast

class ItemClickListener(private val item: PyxxlListActivity.ListItem, private val activity: PyxxlListActivity, private val pos: Int) :
        View.OnClickListener {
    override fun onClick(v: View) {
        if (item.state == 0) {
            Toast.makeText(activity, "请先完成前面的", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(activity, PyxxlMainActivity::class.java)
        intent.putExtra("grade", activity.grade)
        intent.putExtra("listIndex", pos)
        activity.startActivity(
                intent,
        )
    }
}
