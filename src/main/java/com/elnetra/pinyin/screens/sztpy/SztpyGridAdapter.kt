package com.elnetra.pinyin.screens.sztpy

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.ac.pysz.GridItem

/** The question-grid adapter of SztpyGridActivity. */
typealias SztpyGridAdapter = BaseQuickAdapter<GridItem, BaseViewHolder>
