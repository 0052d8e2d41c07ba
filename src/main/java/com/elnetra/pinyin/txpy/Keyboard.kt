/*
 * Builds an on-screen pinyin keyboard inside a given RecyclerView. A fixed list of key strings
 * feeds an anonymous adapter, a centered FlexboxLayoutManager wraps the keys into rows, and each
 * tap passes that key's string to onKeyClick. An empty string is drawn as a transparent spacer and
 * "-1" as a double-width backspace key; both still forward their string when tapped.
 */
package com.elnetra.pinyin.txpy

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.elnetra.pinyin.R

class Keyboard(
    screenWidth: Int,
    val recyclerView: RecyclerView,
    onKeyClick: (String) -> Unit
) {
    /**
     * Position in this list is the layout: if the RecyclerView is as wide as screenWidth, seven
     * keys fit per row, so the first 28 entries, spacers included, fill four rows.
     */
    val keys = arrayListOf(
        "a", "o", "e", "i", "u", "ü", "b", "p", "m", "f",
        "d", "t", "n", "l", "g", "k", "h", "j", "q", "x", "z", "", "c", "s", "r", "y", "w", "",
        "ā", "á", "ǎ", "à",
        "ō", "ó", "ǒ", "ò",
        "ē", "é", "ě", "è",
        "ī", "í", "ǐ", "ì",
        "ū", "ú", "ǔ", "ù",
        "ǖ", "ǘ", "ǚ", "ǜ",
        "-1" // 双倍宽度的特殊键
    )

    val horizontalMargin = 10
    val verticalMargin = 7

    init {
        // Each key also takes horizontalMargin on both sides, 7 × 20 = 140 px per row; with
        // screenWidth 1080 a key is (1080 − 140) / 7 = 134 px wide and (134 × 0.7) = 93 px tall.
        val itemWidth = (screenWidth - 140) / 7
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = keys.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_keyboard_button, parent, false)
                return ViewHolder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder as ViewHolder
                if (keys[position] == "") {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                } else if (keys[position] == "-1") {
                    holder.itemView.setBackgroundResource(R.drawable.ic_backspace)
                    val layoutParams = holder.itemView.layoutParams
                    // Doubles the width set in the ViewHolder and adds the two margins it spans,
                    // e.g. 134 × 2 + 20 = 288, so the key covers the space of two ordinary keys.
                    layoutParams.width = layoutParams.width * 2 + horizontalMargin * 2
                } else {
                    holder.label.text = keys[position]
                }
            }

            inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

                val label: TextView = view.findViewById(R.id.keyboard_tv)

                init {
                    // The cast works because inflating with the parent gives the view the layout
                    // manager's params; size and margins are set once per holder, not on each
                    // bind.
                    val params = view.layoutParams as FlexboxLayoutManager.LayoutParams
                    params.width = itemWidth
                    params.height = (itemWidth * 0.7).toInt()  // 注意转换为Int
                    params.setMargins(
                        horizontalMargin,
                        verticalMargin,
                        horizontalMargin,
                        verticalMargin
                    )

                    view.setOnClickListener {
                        // The position is looked up at click time, not captured at creation, so a
                        // recycled holder reports the key it shows now; NO_POSITION, seen during a
                        // pending layout change, is ignored.
                        val position = recyclerView.getChildAdapterPosition(it)
                        if (position != RecyclerView.NO_POSITION) {
                            onKeyClick(keys[position])
                        }
                    }
                }
            }
        }

        recyclerView.apply {
            // 使用FlexboxLayoutManager来实现流式布局
            val layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.CENTER
            }
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }
}
