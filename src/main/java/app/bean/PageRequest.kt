/*
 * Pairs a grade with a page index; toString labels it BookPageReq.
 */
package app.bean

data class PageRequest(
    val grade: Int,
    val index: Int,
) {
    override fun toString(): String {
        return "BookPageReq(grade=$grade, index=$index)"
    }
}
