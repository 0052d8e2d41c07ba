/*
 * Immutable pair of two strings, compared field by field as data.
 */
package app.bean

data class KbpdItem(
    val n:String,
    val k:String
)
