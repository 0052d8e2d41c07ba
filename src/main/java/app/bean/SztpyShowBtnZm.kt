/*
 * Mutable holder of a zm string and st integer, both reassignable.
 */
package app.bean

data class SztpyShowBtnZm(
    var zm: String,
    var st: Int,
)
