/*
 * A title bar view that inflates nav_bar into itself and shows the title text. It shows or hides
 * the back button from the canBack attribute, which is true by default. Every title assignment
 * writes straight into the inflated TextView.
 */
package com.elnetra.pinyin.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.ActionClickListener

@SuppressLint("Recycle")
class NavBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The JvmName stops the generated setter from clashing with the explicit setTitle(String?) on
     * the JVM.
     */
    @set:JvmName("assignTitle")
    var title: String? = ""
        set(value) {
            field = value
            root.findViewById<TextView>(R.id.title).text = value
        }
    var backAction: (() -> Unit)? = null

    fun setTitle(value: String?) { title = value }

    /**
     * root is inflated with no parent and attached in init. The title setter looks up its
     * TextView, so root must exist before any title is assigned.
     */
    var root: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.nav_bar, null, false) as ViewGroup

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NavBar)
        val canBack = array.getBoolean(R.styleable.NavBar_canBack, true)
        this.addView(root)
        val back = root.findViewById<ImageView>(R.id.back)
        if (canBack) {
            back.visibility = VISIBLE
        } else {
            back.visibility = GONE
        }
        // Runs backAction, or finishes the host activity when none is set.
        back.setOnClickListener(ActionClickListener(7, this))
    }

    companion object {

        const val DEFAULT_STATE = 0
    }

}
