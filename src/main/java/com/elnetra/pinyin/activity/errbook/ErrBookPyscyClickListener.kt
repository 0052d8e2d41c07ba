/*
 * Starts the prepared exercise intent with diff set to 2, then dismisses the dialog that offered
 * it.
 */
package com.elnetra.pinyin.activity.errbook

import android.content.Intent
import android.view.View
import com.elnetra.pinyin.ac.dialog.RootDF

class ErrBookPyscyClickListener(
	val nextIntent: Intent,
	val activity: ErrBookActivity,
	val dialog: RootDF
) : View.OnClickListener {

	override fun onClick(view: View) {
		nextIntent.putExtra("diff", 2)
		activity.startActivity(nextIntent)
		dialog.dismiss()
	}

}
