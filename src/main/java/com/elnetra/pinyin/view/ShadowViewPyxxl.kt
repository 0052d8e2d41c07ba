package com.elnetra.pinyin.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.elnetra.pinyin.R

/**
 * The raised face of a matching-game cell: a rounded card inset by the pad values, with a shadow
 * in the colour of the shadowAttrs attribute.
 */
class ShadowViewPyxxl(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Insets in pixels from each edge. They should leave room for the shadow, which reaches 3 px
     * down plus a 4 px blur. Setting them does not redraw; call invalidate().
     */
    var padLeft = 0f
    var padRight = 0f
    var padTop = 0f
    var padBottom = 0f

    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.shadowAttrs)
        // The default is black at alpha 0x33, which is about 20%.
        val shadowColor = array.getColor(R.styleable.shadowAttrs_shadowColor, 0x33000000)
        array.recycle()
        // the shadow layer is drawn only in software
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.setShadowLayer(4f, 0f, 3f, shadowColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(padLeft, padTop, width - padRight, height - padBottom)
        // The corner radius is an eighth of the shorter side: a 160 x 80 card gets radius 10.
        val radius = minOf(rect.width(), rect.height()) / 8f
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
