/*
 * Accepts a PinyinAllData result and does nothing with it.
 */
package com.elnetra.pinyin.ac.subac

import app.bean.PinyinAllData

object IgnorePinyinAllDataCallback : (PinyinAllData) -> Unit {
    override fun invoke(t: PinyinAllData) {}
}
