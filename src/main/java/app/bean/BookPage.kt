/*
 * Describes one page by index, page number, title, unit and its character list.
 */
package app.bean

data class BookPage(
    val index: Int,
    val page: Int,
    val title: String,
    val unit: String,
    val szb: List<CharacterInfo>
) {
    override fun toString(): String {
        return "BookPage(index=$index, page=$page, title=$title, unit=$unit, szb=$szb)"
    }
}
