/*
 * Holds a visibility flag and button text as one value.
 */
package app.bean

data class VipBean(
    val show: Boolean,
    val btntext: String
)
