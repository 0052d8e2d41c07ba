package com.elnetra.pinyin.ac.pyscy

/**
 * flag hides a choice once it has been placed in a box.
 */
data class PyscyItem(val name: String, var flag: Boolean = true)
