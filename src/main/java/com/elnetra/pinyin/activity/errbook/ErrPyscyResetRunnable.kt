/*
 * Blanks every answer box in white, replaces showList with count empty slots, makes every choice
 * selectable again and redraws the choices.
 */
package com.elnetra.pinyin.activity.errbook

import androidx.core.content.ContextCompat

class ErrPyscyResetRunnable(
	val activity: ErrPyscyExerciseActivity,
	val count: Int
) : Runnable {

	override fun run() {
		for (i in activity.showList.indices) {
			activity.boxTvs[i].text = ""
			activity.boxTvs[i].setTextColor(ContextCompat.getColor(activity, android.R.color.white))
		}
		activity.showList = arrayOfNulls(count)
		for (choice in activity.choices) {
			choice.selectable = true
		}
		activity.adapter.value.notifyDataSetChanged()
	}

}
