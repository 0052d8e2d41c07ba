/*
 * Saves a non-null ItemInfo list to GG.items; null is ignored.
 */
package com.elnetra.pinyin.ac.subac

import app.bean.ItemInfo
import com.elnetra.pinyin.kotlinext.GG

object StoreTxpyItemsCallback : (List<ItemInfo>?) -> Unit {
    override fun invoke(ad: List<ItemInfo>?) {
        ad?.let {
            GG.items = it
        }
    }
}
