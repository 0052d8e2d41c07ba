/*
 * Handles clicks for several screens through one listener, choosing the branch by an integer kind
 * and casting the untyped data and extra to the types that branch expects. A mismatched pairing
 * throws ClassCastException only when the view is clicked. Kind 2 asks for confirmation before a
 * record reset. Kind 3 applies a candidate pick in the character game. Kind 0 clears a filled
 * answer box. Kind 1 removes a typed key. Any other kind dismisses a dialog and finishes its
 * activity.
 */
package com.elnetra.pinyin.activity.errbook

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.ac.pyscy.PyscyShowItem
import com.elnetra.pinyin.ac.subac.RecordFg
import com.elnetra.pinyin.ac.subac.ResetRecordClickListener
import com.elnetra.pinyin.ac.subac.SubacClickListener
import com.elnetra.pinyin.screens.sztpy.SztpyMainActivity
import com.elnetra.pinyin.txpy.TxpyMain2Activity
import app.bean.RecordItem

class ErrBookActionClickListener(
    val kind: Int,
    val data: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                this.data as RecordFg
                this.extra as RecordItem
                val name = extra.name
                val key = extra.key
                // The record key goes only to ResetRecordClickListener on the positive button, so
                // nothing changes unless the user confirms.
                AlertDialog.Builder(this.data.requireContext())
                    .setTitle(this.data.getString(R.string.reset))
                    .setMessage(this.data.getString(R.string.sure_delete_msg, name))
                    .setNegativeButton(data.getString(R.string.cancel), SubacClickListener(1))
                    .setPositiveButton(data.getString(R.string.confirm), ResetRecordClickListener(this.data, key))
                    .show()
            }
            3 -> {
                this.data as SztpyMainActivity
                this.extra as BaseViewHolder
                // A view drawn below full alpha counts as disabled, so taps on it do nothing.
                if (view.alpha < 1.0f) {
                    return//禁用了
                }
                // selectedIndex is one-based: a tap on the first row, layoutPosition 0, stores 1.
                this.data.selectedIndex = extra.layoutPosition + 1
                if (this.data.diff == 2) {
                    for (i in this.data.zmMap) {
                        // For each zmMap entry, the current zm keys a candidate list and the
                        // tapped row picks the replacement. selectedMap then maps the new value
                        // back to the old one. A missing question, list or row leaves that entry
                        // untouched.
                        val selectedItem = this.data.question?.beiXuanArr?.get(i.value.zm)?.get(extra.layoutPosition)
                        if (selectedItem != null) {
                            data.selectedMap[selectedItem] = i.value.zm
                            i.value.zm = selectedItem
                            data.refreshInput()
                        }
                    }
                    data.checkCount()

                } else if (this.data.diff == 3) {
                    data.refreshInput()
                }
            }
            0 -> {
                this.data as ErrPyscyExerciseActivity
                this.extra as PyscyShowItem
                view as TextView
                // Only a filled box is cleared. Its tag holds the slot index into showList, and
                // the matching choice at extra.index becomes selectable and is redrawn.
                if (view.text != "") {
                    this.data.showList[view.tag as Int] = null
                    view.text = ""
                    this.data.choices[extra.index].selectable = true
                    this.data.adapter.value.notifyItemChanged(extra.index)
                }
            }
            1 -> {
                this.data as ErrSztpyExerciseActivity
                this.extra as Map.Entry<Int, *>
                // extra.key is both the inputMap key and the keyboard item position, so the same
                // number removes the input, sets that key's st to 1 and redraws it.
                data.getBinding().inputLayout.removeView(view)
                data.inputMap.remove(extra.key)
                data.keyboardItems[extra.key].st = 1
                data.keyboardAdapter.value.notifyItemChanged(extra.key)
            }
            else -> {
                this.data as RootDF
                this.extra as TxpyMain2Activity
                data.dismiss()
                extra.finish()
            }
        }
    }

}
