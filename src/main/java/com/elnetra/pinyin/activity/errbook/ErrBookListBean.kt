package com.elnetra.pinyin.activity.errbook

/**
 * Immutable row data; equality compares both name and errCount.
 */
data class ErrBookListBean(
	val text: String,
	val count: Int
)

/** A row of the error-book grid: the entry's text and its error count. */
typealias ErrItem = ErrBookListBean
