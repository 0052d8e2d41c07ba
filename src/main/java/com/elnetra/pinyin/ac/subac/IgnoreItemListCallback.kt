/*
 * Accepts a list of ItemInfo and does nothing with it.
 */
package com.elnetra.pinyin.ac.subac

import app.bean.ItemInfo

object IgnoreItemListCallback : (List<ItemInfo>) -> Unit {
    override fun invoke(t: List<ItemInfo>) {}
}
