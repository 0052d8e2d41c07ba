/*
 * Stores a non-null list of PinyinPhraseErr in GG.pyscyList; a null argument leaves the previous
 * value unchanged.
 */
package com.elnetra.pinyin.ac.subac

import app.bean.PyscyBean as PinyinPhraseErr
import com.elnetra.pinyin.kotlinext.GG

object StorePyscyListCallback : (List<PinyinPhraseErr>?) -> Unit {
    override fun invoke(ad: List<PinyinPhraseErr>?) {
        ad?.let {
            GG.pyscyList = it
        }
    }
}
