/*
 * Immutable label with an integer value; toString prints it as ConfigGradeItem.
 */
package app.bean

data class GradeConfigItem(val label: String, val value: Int) {
    override fun toString(): String = "ConfigGradeItem(label=$label, value=$value)"
}
