/*
 * Immutable value holder pairing a title and state with two counts.
 */
package com.elnetra.pinyin.screens.sztpy

data class SztpyList(
    val title: String,
    val state: Int,
    val itemCount: Int,
    val currCount: Int
)
