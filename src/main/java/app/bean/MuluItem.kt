/*
 * One list entry; only isHeader can change after construction.
 */
package app.bean

data class MuluItem(
    val index: Int,
    val page: Int,
    val title: String,
    val unit: String,
    val size: Int,
    var isHeader: Boolean // 是否为标题
)
