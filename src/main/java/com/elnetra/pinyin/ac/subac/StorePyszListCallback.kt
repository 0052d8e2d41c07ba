/*
 * Keeps a non-null PinyinCharErr list in GG.pyszList; null input leaves the stored list as it was.
 */
package com.elnetra.pinyin.ac.subac

import bean.PinyinCharErr
import com.elnetra.pinyin.kotlinext.GG

object StorePyszListCallback : (List<PinyinCharErr>?) -> Unit {
    override fun invoke(ad: List<PinyinCharErr>?) {
        ad?.let {
            GG.pyszList = it
        }
    }
}
