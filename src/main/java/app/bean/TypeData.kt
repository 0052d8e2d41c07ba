/*
 * Groups three strings, zm, zhi and url, as one immutable value.
 */
package app.bean

data class TypeData(
    val zm: String,
    val zhi: String,
    val url: String
)
