package com.elnetra.pinyin.ac.pysz

/**
 * py and z may be null; name and state are always set.
 */
data class GridItem(val name:String, val state:Int, val py:String?, val z:String?)
