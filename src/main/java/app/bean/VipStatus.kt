/*
 * Wraps a single non-null isvip flag; toString prints it as ResIsVip.
 */
package app.bean

data class VipStatus(
    val isvip: Boolean
) {
    override fun toString(): String = "ResIsVip(isvip=$isvip)"
}
