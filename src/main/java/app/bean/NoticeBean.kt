/*
 * Holds notice text and action fields, each a nullable String, so any may be absent.
 */
package app.bean

data class NoticeBean(
    val tag: String?,
    val one: String?,
    val title: String?,
    val message: String?,
    val action: String?,
    val url: String?,
    val acName: String?,
    val btnText: String?,
    val btnClose: String?,
    val close: String?
)
