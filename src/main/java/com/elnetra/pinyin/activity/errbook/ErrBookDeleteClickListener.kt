/*
 * When the dialog is confirmed, removes the row at position from the on-screen list and from the
 * stored list chosen by bookType ("pyscy" uses phraseStore, anything else charStore), then redraws
 * and hides the tip.
 */
package com.elnetra.pinyin.activity.errbook

import android.content.DialogInterface
import android.view.View
import app.bean.ErrorCountHolder
import com.elnetra.pinyin.util.DataCache

class ErrBookDeleteClickListener(
	val activity: ErrBookActivity,
	val position: Int
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		activity.items.removeAt(position)
		@Suppress("UNCHECKED_CAST")
		val store = (if (activity.bookType == "pyscy") activity.phraseStore else activity.charStore) as DataCache<ErrorCountHolder>?
		if (store != null) {
			val list = store.loadAll()
			// A stored list too short for this position leaves storage untouched while the screen
			// row is still removed.
			if (position in list.indices) {
				list.removeAt(position)
				store.saveAll(list)
			}
		}
		activity.adapter.value.notifyDataSetChanged()
		activity.binding.tipLayout.visibility = View.GONE
	}

}
