package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import androidx.core.content.edit
import com.elnetra.pinyin.kotlinext.getPrefs

// 重置对话框点击事件处理类
class ResetRecordClickListener(
    val recordFragment: RecordFg,
    val key: String
) :
    DialogInterface.OnClickListener {
    /**
     * Clears the record under this key (an Int level, or a txpy String list), so it reads back as
     * empty, then redraws the list so the reset shows at once.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(getPrefs()) {
            edit {
                remove(key)
            }
        }
        recordFragment.refreshList()
    }
}
