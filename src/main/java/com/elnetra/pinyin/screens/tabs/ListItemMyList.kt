/*
 * One list row: icon, two texts, a type defaulting to "item", and an optional action.
 */
package com.elnetra.pinyin.screens.tabs

data class ListItemMyList(
    val iconId: Int,
    val title: String,
    val subtitle: String,
    val titleType: String = "item",
    val func : (() -> Unit)?,
)
