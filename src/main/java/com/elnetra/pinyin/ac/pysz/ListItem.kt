package com.elnetra.pinyin.ac.pysz

/**
 * gridCount is the number of grid cells this list row holds.
 */
data class ListItem(val name:String,val state:Int,val gridCount:Int) {
    /** The state under the name the unit-list click listener reads. */
    val status: Int get() = state
}
