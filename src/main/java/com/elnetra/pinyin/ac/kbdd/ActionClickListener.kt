package com.elnetra.pinyin.ac.kbdd

import android.view.View
import app.bean.TouchItem
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.ac.pysz.PyszMainActivity
import com.elnetra.pinyin.ac.pyxxl.PyxxlMainActivity
import com.elnetra.pinyin.txpy.TxpyMain2Activity
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.addTextView
import com.elnetra.pinyin.kotlinext.playCachedAudio

/**
 * Click listener shared by several screens; [kind] selects the action and
 * how [target] and [payload] are interpreted.
 */
class ActionClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as KbddMainActivity
                val touchItem = payload as TouchItem
                // Falls back to the default folder when no root url is configured
                val folder = GG.config?.kbpy?.root_url?.takeIf { it.isNotEmpty() }
                    ?: "https://assets.example/a01/kbpy_v4/"
                val layout = activity.binding.contentLayout
                val textView = addTextView(layout, touchItem.n)
                val audioUrl = "$folder${touchItem.k}.mp3"
                // The file is named by touchItem.k and fetched from the root folder plus k plus
                // ".mp3"; with folder "…/kbpy_v4/" and k "a", the url ends in "kbpy_v4/a.mp3".
                // playCachedAudio caches it in files/kbpy and plays it once; when it ends the word
                // goes away again.
                playCachedAudio(
                    activity = activity,
                    filename = touchItem.k,
                    url = audioUrl,
                    callback = RemoveToastAction(activity, textView)
                )
            }
            1 -> {
                val activity = target as PyszMainActivity
                val dialog = payload as RootDF
                // Kinds 1 and 2 both close the screen and the dialog, in opposite order; the
                // activity is taken from target in one and from payload in the other.
                activity.finish()
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as RootDF
                val activity = payload as PyxxlMainActivity
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                val activity = target as TxpyMain2Activity
                val dialog = payload as RootDF
                // The flag is set before notifyDataSetChanged so the rebound rows show pinyin, and
                // the button label then switches to the return text.
                activity.showPinyin = true
                activity.adapter.notifyDataSetChanged()
                dialog.dismiss()
                activity.binding.titleText.text = "返回"
            }
        }
    }
}
