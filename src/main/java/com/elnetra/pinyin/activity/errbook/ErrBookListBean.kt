package com.elnetra.pinyin.activity.errbook

/**
 * Immutable row data; equality compares both name and errCount.
 */
data class ErrBookListBean(
	val name: String,
	val errCount: Int
)
