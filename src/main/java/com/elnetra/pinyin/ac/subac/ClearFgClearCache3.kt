package com.elnetra.pinyin.ac.subac

import app.bean.ItemInfo

/**
 * Callback that deliberately ignores the item list.
 */
object ClearFgClearCache3 : (List<ItemInfo>) -> Unit {
    override fun invoke(t: List<ItemInfo>) {}
}
