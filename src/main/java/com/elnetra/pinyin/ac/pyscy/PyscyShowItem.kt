/*
 * Holds an option's name and its row position in the option list.
 */
package com.elnetra.pinyin.ac.pyscy

data class PyscyShowItem(
    val name: String,
    val index: Int
)
