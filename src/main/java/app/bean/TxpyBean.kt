/*
 * Record with integer id and g, fixed strings c and p, and reassignable s.
 */
package app.bean

data class TxpyBean(
    val id:Int,
    val g:Int,
    val c:String,
    val p:String,
    var s:String)
