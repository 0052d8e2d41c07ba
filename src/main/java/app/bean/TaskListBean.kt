/*
 * Counts and texts plus an optional no-argument callback that defaults to null.
 */
package app.bean

data class TaskListBean(
    val total: Int,
    val curr: Int,
    val listCount: Int,
    val listLevel: Int,
    val title: String,
    val subtitle: String,
    val note: String,
    val func: (() -> Unit)? = null,
)
