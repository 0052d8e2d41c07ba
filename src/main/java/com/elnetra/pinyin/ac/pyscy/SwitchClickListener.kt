/*
 * Dispatches a click by mode to one of four screens, casting target and extra to the types that
 * mode expects. Mode 0 empties a filled answer box and makes its option selectable again. Mode 1
 * lowers the pinyin size by 0.1 and refreshes its label. Mode 2 sets difficulty 2 and selects only
 * the second tab. Any other mode opens TxpyMain2Activity for the chosen list.
 */
package com.elnetra.pinyin.ac.pyscy

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.pinyin.ac.szbpd.BottomSettingFragment
import com.elnetra.pinyin.ac.szbpd.SzbpdMainActivity
import com.elnetra.pinyin.screens.sztpy.SztpyGradeActivity
import com.elnetra.pinyin.screens.tabs.Tab2Fragment
import com.elnetra.pinyin.txpy.TxpyMain2Activity
import com.elnetra.pinyin.kotlinext.GG
import kotlin.jvm.internal.Ref

class SwitchClickListener(
    val mode:Int,
    val target: Any,
    val extra: Any
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode){
            0->{
                val act = target as PyscyMainActivity
                val holder = extra as PyscyShowItem
                val tv = v as TextView
                // Empty boxes are ignored; the box's tag holds its slot in showList, and
                // holder.index is the option row to restore.
                if(tv.text != ""){
                    act.showList[tv.tag as Int] = null
                    tv.text = ""
                    //该选项恢复为可选
                    act.items[holder.index].flag = true
                    act.adapterLazy.value.notifyItemChanged(holder.index)
                }
            }
            1->{
                val act = target as SzbpdMainActivity
                val fragment = extra as BottomSettingFragment
                act.changePySize(-0.1f)
                // The label shows the size times ten, rounded: a pySize of 1.2 shows "12".
                fragment.binding.pySizeText.text = Math.round(act.pySize * 10).toString()
            }
            2->{
                val act = target as SztpyGradeActivity
                val holder = extra as RecyclerView.ViewHolder
                act.diff = 2
                val header = holder as SztpyGradeActivity.SztpyGradeAdapter.HeaderViewHolder
                header.diffTab1.isSelected = false
                header.diffTab2.isSelected = true
                header.diffTab3.isSelected = false
            }
            else->{
                val act = target as Tab2Fragment
                val listIndex = extra as Ref.IntRef
                val intent = Intent(act.activity, TxpyMain2Activity::class.java)
                intent.putExtra("listIndex", listIndex.element )
                intent.putExtra("grade", act.grade )
                // The items go through the shared GG.selectedItems field rather than the intent,
                // so this is set before the activity starts.
                GG.selectedItems = act.items
                act.startActivity(intent)
            }
        }

    }
}
