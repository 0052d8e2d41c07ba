/*
 * Wraps one grade number; toString prints it under the AvSztpyBean label.
 */
package app.bean

data class GradeBean(
    val grade: Int,
) {
    override fun toString(): String {
        return "AvSztpyBean(grade=$grade)"
    }
}
