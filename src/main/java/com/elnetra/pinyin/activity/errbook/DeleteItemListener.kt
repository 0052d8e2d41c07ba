/*
 * Handles a tap on one error-book row in ErrBookActivity. A row whose count is above 1 is deleted
 * only after the user confirms, through ErrBookDeleteClickListener. A row with count 1 or less is
 * removed at once from the on-screen list and from the matching store, then the list refreshes.
 */
package com.elnetra.pinyin.activity.errbook

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.bean.ErrorCountHolder
import com.elnetra.pinyin.util.DataCache

class DeleteItemListener(val activity: ErrBookActivity, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {
            // Count 2 asks first. Count 1 skips the dialog.
            if (items[position].count > 1) {
                val dialog = AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("这个你还不熟练,确定要删除?")
                    .setNegativeButton("取消", ErrBookDialogListener())
                    .setPositiveButton("删除", ErrBookDeleteClickListener(this, position))
                    .create()
                dialog.show()
            } else {
                // The in-memory row and the stored row are removed at the same index. Store
                // "pyscy" uses phraseStore; every other book type uses charStore.
                items.removeAt(position)
                @Suppress("UNCHECKED_CAST")
                val store = when (bookType) {
                    "pyscy" -> phraseStore
                    else -> charStore
                } as DataCache<ErrorCountHolder>?
                store?.let { store ->
                    val stored = store.loadAll()
                    // The range check leaves storage untouched when the stored list is shorter
                    // than position.
                    if (position >= 0 && position < stored.size) {
                        stored.removeAt(position)
                        store.saveAll(stored)
                    }
                }
                // The tip layout is hidden after every immediate deletion.
                adapter.value.notifyDataSetChanged()
                binding.tipLayout.isVisible = false
            }
        }
    }
}
