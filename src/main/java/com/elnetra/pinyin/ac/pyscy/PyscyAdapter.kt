package com.elnetra.pinyin.ac.pyscy

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The character-tile adapter of PyscyMainActivity. */
typealias PyscyAdapter = BaseQuickAdapter<PyscyItem, BaseViewHolder>

/** The adapter's tiles under the name its click listener reads. */
val PyscyAdapter.items: MutableList<PyscyItem> get() = data
