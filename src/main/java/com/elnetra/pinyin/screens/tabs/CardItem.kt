package com.elnetra.pinyin.screens.tabs

import com.elnetra.pinyin.databinding.LayoutHomeCommonBinding

/** 首页卡片数据：绑定布局、图片/颜色资源及标题文字 */
data class CardItem(
    val layout: LayoutHomeCommonBinding,
    val drawableId: Int,
    val imgId: Int?,
    val colorId: Int,
    val title : String,
    val subtitle : String,
)
