package com.elnetra.pinyin.activity.errbook

import android.content.DialogInterface
import android.view.View

class ErrBookDeleteClickListener(
	val activity: ErrBookActivity,
	val position: Int
) : DialogInterface.OnClickListener {

	override fun onClick(di: DialogInterface, i: Int) {
		activity.items.removeAt(position)
		// pyscy books use phraseStore; every other type uses charStore. A stored entry is removed
		// only if the position exists there.
		val store = if (activity.bookType == "pyscy") activity.phraseStore else activity.charStore
		if (store != null) {
			val list = store.loadAll()
			if (position in list.indices) {
				list.removeAt(position)
				store.saveAll(list)
			}
		}
		activity.adapter.value.notifyDataSetChanged()
		activity.binding.contentFrame.visibility = View.GONE
	}

}
