package com.elnetra.pinyin.ac.szbpd

import android.util.Log
import android.widget.Toast
import com.elnetra.pinyin.kotlinext.AppGlobals

/** Log of the character-table screens: LOG(a, b) writes one debug line, LOG.show(x) writes x as info. */
object LOG {
    private const val TAG = "Szbpd"

    operator fun invoke(vararg parts: Any?) {
        // Parts are joined with single spaces; a null part is written as "null".
        Log.d(TAG, parts.joinToString(" "))
    }

    fun show(value: Any?) {
        // A null value logs the text "null" rather than throwing.
        Log.i(TAG, value.toString())
    }
}

/** Shows a message to the user as a short toast. */
fun SHOW(message: String?) {
    Toast.makeText(AppGlobals.appContext, message, Toast.LENGTH_SHORT).show()
}
