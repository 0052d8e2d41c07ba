/*
 * Immutable value holder pairing two strings with a list of integers.
 */
package app.bean

data class KbddTouchItem(
    val n:String,
    val k:String,
    val p:List<Int>
)
