package com.elnetra.pinyin.screens.tabs

import android.view.View

/**
 * 共用的点击监听：type 为 0 时交给 Tab3Fragment 处理，否则让 TabsActivity 切换到第四个 Tab。
 */
class TabClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // type 0 needs target to be a Tab3Fragment and any other type needs a TabsActivity; a
            // mismatch throws ClassCastException.
            0 -> Tab3ResumeListener.handleClick(target as Tab3Fragment, v)
            else -> (target as TabsActivity).showTab(3)
        }
    }
}
