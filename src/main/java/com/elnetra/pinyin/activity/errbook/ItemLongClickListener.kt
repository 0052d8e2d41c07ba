package com.elnetra.pinyin.activity.errbook

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.screens.DialogClickListener

class ItemLongClickListener(
	val activity: ErrBookActivity,
	val holder: BaseViewHolder
) : View.OnLongClickListener {
	
	override fun onLongClick(view: View): Boolean {
		val position = holder.layoutPosition
		val itemLocation = IntArray(2)
		view.getLocationOnScreen(itemLocation)
		val itemX = itemLocation[0]
		val itemY = itemLocation[1]
		
		activity.binding.tipLayout.visibility = View.VISIBLE
		val screenWidth = activity.resources.displayMetrics.widthPixels.toFloat()
		val tipTextWidth = activity.binding.tipText.measuredWidth.toFloat()
		// Shift the tip left by one item width plus 30dp, then clamp it inside the screen width.
		var leftY = itemX - activity.itemWidth.value + dpToPx(30f)//左位置
		if (leftY + tipTextWidth > screenWidth) {
			leftY = screenWidth - tipTextWidth
		} else if (leftY < 0f) {
			leftY = 0f
		}
		// Lift the tip 34dp above the item, measured below the top bar, never above zero.
		var topY = itemY - activity.topHeight.value - dpToPx(34f)//顶位置
		if (topY < 0f) {
			topY = 0f
		}
		//contentFrame点击事件
		activity.binding.tipLayout.setOnClickListener(DialogClickListener(1, activity))
		//tipText位置更改
		val lp = activity.binding.tipText.layoutParams as FrameLayout.LayoutParams
		lp.leftMargin = leftY.toInt()
		lp.topMargin = topY.toInt()
		activity.binding.tipText.layoutParams = lp
		//tipText点击事件
		activity.binding.tipText.setOnClickListener(DeleteItemListener(activity, position))
		// False leaves the long press unconsumed.
		return false
	}
	
}
