/*
 * Has the same fields as AnswerBean but as a data class, again passing ErrorCountHolder an empty
 * string.
 */
package app.bean

data class PyscyBean(
    val answer: String,
    val error_answer: List<String>,
    val grade: String,
    val sort: Int,
    val type: String
) : ErrorCountHolder("")
