/*
 * On a long press of an error-book item, shows a tip next to the item and wires its taps. The tip
 * text deletes the pressed position, and the surrounding layout gets DialogClickListener kind 1.
 * Returning false leaves the long click unconsumed.
 */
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
		// The left edge is clamped into the range 0 to screenWidth minus tipTextWidth. For
		// example, with a 1080 screen and a 300 tip, a computed 900 becomes 780.
		var tipLeft = itemX - activity.itemWidth.value + dpToPx(30f)//左位置
		if (tipLeft + tipTextWidth > screenWidth) {
			tipLeft = screenWidth - tipTextWidth
		} else if (tipLeft < 0f) {
			tipLeft = 0f
		}
		// The top edge is the item's screen y minus the top area height and 34 dp, clamped only at
		// 0.
		var tipTop = itemY - activity.topHeight.value - dpToPx(34f)//顶位置
		if (tipTop < 0f) {
			tipTop = 0f
		}
		//contentFrame点击事件
		activity.binding.tipLayout.setOnClickListener(DialogClickListener(1, activity))
		//tipText位置更改
		val lp = activity.binding.tipText.layoutParams as FrameLayout.LayoutParams
		lp.leftMargin = tipLeft.toInt()
		lp.topMargin = tipTop.toInt()
		activity.binding.tipText.layoutParams = lp
		//tipText点击事件
		activity.binding.tipText.setOnClickListener(DeleteItemListener(activity, position))
		return false
	}
	
}
