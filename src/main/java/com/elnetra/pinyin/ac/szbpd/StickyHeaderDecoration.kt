package com.elnetra.pinyin.ac.szbpd

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnetra.pinyin.R

/**
 * Keeps the unit header of the first visible row pinned to the top of the list; the next header
 * pushes it up as it arrives.
 */
class StickyHeaderDecoration(private val adapter: SzbpdMuluActivity.SzbpdMuluAdapter) :
    RecyclerView.ItemDecoration() {

    private var headerView: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        var headerPos = position
        // Walks back to the nearest header at or above the first visible row. Rows before any
        // header get no pinned header.
        while (headerPos >= 0 && !adapter.items[headerPos].isHeader) headerPos--
        if (headerPos < 0) return

        // Inflated once and reused on every frame; only its title changes.
        val header = headerView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_szbpd_mulu_header, parent, false).also { headerView = it }
        header.findViewById<TextView>(R.id.header_title).text = adapter.items[headerPos].title
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The header is never attached to the list, so it has to be measured and laid out by hand
        // before it can be drawn.
        header.layout(0, 0, parent.width, header.measuredHeight)

        // The next header on screen pushes the pinned one up once it reaches it.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val p = parent.getChildAdapterPosition(child)
            if (p != RecyclerView.NO_POSITION && adapter.items[p].isHeader) {
                // Example: a header 48 px tall with the next header's top at 30 gives an offset of
                // -18. The pinned header is then drawn 18 px above the top edge.
                if (child.top < header.measuredHeight) offset = child.top - header.measuredHeight
                break
            }
        }
        // save and restore keep the translation from shifting anything drawn after this.
        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }
}
