/*
 * Carries a single integer grade value, with no other fields.
 */
package app.bean

data class MuluReq(
    val grade: Int
)
