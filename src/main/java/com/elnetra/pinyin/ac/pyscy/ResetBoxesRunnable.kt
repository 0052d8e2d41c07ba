/*
 * Empties every answer box and turns its text white, replaces showList with count empty slots,
 * makes all options selectable again and redraws the whole option list.
 */
package com.elnetra.pinyin.ac.pyscy

import androidx.core.content.ContextCompat

class ResetBoxesRunnable(
    val activity: PyscyMainActivity,
    val count: Int
):Runnable {

    override fun run() {
        // The loop uses the old showList's size, so boxTvs must have at least that many entries.
        for( i in activity.showList.indices ){
            activity.boxTvs[i].text = ""
            activity.boxTvs[i].setTextColor( ContextCompat.getColor(activity, android.R.color.white) )
        }
        activity.showList = arrayOfNulls(count)
        activity.items.forEach { it.flag = true }

        activity.adapterLazy.value.notifyDataSetChanged()
    }
}
