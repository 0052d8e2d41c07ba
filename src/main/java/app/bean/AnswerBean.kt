/*
 * Carries the answer, the error_answer list, grade, sort and type, and passes ErrorCountHolder an
 * empty string.
 */
package app.bean

class AnswerBean(
    val answer: String,
    val error_answer: List<String>,
    val grade: String,
    val sort: Int,
    val type: String
) : ErrorCountHolder("")
