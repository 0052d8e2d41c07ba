/*
 * Resets a screen by mode: mode 0 turns every PyscyMainActivity answer box white again, and any
 * other mode rebuilds the SztpyMainActivity keyboard from the current question's letters.
 */
package com.elnetra.pinyin.ac.pyscy

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.elnetra.pinyin.screens.sztpy.SztpyMainActivity

class SwitchRunnable(
    val activity: AppCompatActivity,
    val mode:Int
):Runnable {

    override fun run() {
        when(mode){
            0->{
                val act = activity as PyscyMainActivity
                for( i in act.showList.indices )
                    act.boxTvs[i].setTextColor( ContextCompat.getColor(act, android.R.color.white) )
            }
            else ->{
                val act = activity as SztpyMainActivity

                act.binding.inputLayout.removeAllViews()
                act.zmMap.clear()
                act.keyboardZms.clear()
                // Each letter is replaced by its selectedMap entry when one exists, and its st is
                // set to 1. The letter is then re-added, so keyboardZms ends up holding exactly
                // the question's showBtnZm items.
                act.question!!.showBtnZm.forEach{
                    if(act.selectedMap[it.zm] != null)
                        it.zm = act.selectedMap[it.zm]!!
                    it.st = 1
                    act.keyboardZms.add(it)
                }

                act.keyboardAdapter.value.notifyDataSetChanged()
                // Only a difficulty above 1 dims the sd list to 0.2 alpha.
                if(act.diff>1){
                    act.sdAlpha = 0.2f
                    act.sdAdapter.value.notifyDataSetChanged()
                }
            }
        }
    }
}
