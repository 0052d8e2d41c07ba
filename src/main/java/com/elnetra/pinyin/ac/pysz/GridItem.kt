package com.elnetra.pinyin.ac.pysz

/**
 * py and zValue may be null; page and state are always set.
 */
data class GridItem(val page:String, val state:Int, val py:String?, val zValue:String?) {
    /** The state under the name the sztpy grid's click listener reads. */
    val status: Int get() = state
}
