package com.elnetra.pinyin.ac.pyscy

/**
 * isShow hides a choice once it has been placed in a box.
 */
data class PyscyItem(val name: String, var isShow: Boolean = true)
