/*
 * Carries out one of three click actions chosen by kind, casting target and payload to the types
 * that action needs. Kind 0 puts the KbddBean into AppGlobals.extra and then starts
 * KbddMainActivity. Kind 1 hands the GradeConfigItem to the OptionsAdapter's onItemSelected. Any
 * other kind finds the clicked key in the Keyboard and passes it to the callback.
 */
package com.elnetra.pinyin.ac.kbdd

import android.content.Intent
import android.view.View
import app.bean.GradeConfigItem
import app.bean.KbddBean
import com.elnetra.pinyin.ac.szbpd.BottomSheetFragment
import com.elnetra.pinyin.txpy.Keyboard
import com.elnetra.pinyin.kotlinext.AppGlobals

/**
 * Click listener shared by several screens; [kind] selects the action and
 * how [target] and [payload] are interpreted.
 */
class ItemClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as KbddActivity
                val kbddBean = payload as KbddBean
                val intent = Intent(activity, KbddMainActivity::class.java)
                // The bean goes through the shared global rather than the intent, so it is set
                // before startActivity runs.
                AppGlobals.extra = kbddBean
                activity.startActivity(intent)
            }
            1 -> {
                val adapter = target as BottomSheetFragment.OptionsAdapter
                val option = payload as GradeConfigItem
                adapter.onItemSelected(option)
            }
            else -> {
                val keyboard = target as Keyboard
                @Suppress("UNCHECKED_CAST")
                val action = payload as (Any?) -> Unit
                // The index is the clicked view's layout position in the keyboard's RecyclerView,
                // so the view must be a direct child of that list. For example, the third child
                // gives 2, and keys[2] goes to the callback.
                val position = keyboard.recyclerView.getChildLayoutPosition(view)
                val key = keyboard.keys[position]
                action(key)
            }
        }
    }
}
