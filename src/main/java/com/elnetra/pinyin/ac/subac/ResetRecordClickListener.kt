package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import androidx.core.content.edit

// 重置对话框点击事件处理类
class ResetRecordClickListener(
    val recordFragment: RecordFg,
    val key: String
) :
    DialogInterface.OnClickListener {
    /**
     * Resets the record under this key to 0, then redraws the list so the reset shows at once.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(recordFragment.getPrefs()) {
            edit {
                putInt(key, 0)
            }
        }
        recordFragment.refreshList()
    }
}
