/*
 * Holds one cell's text fields plus mutable position, selection flag and ViewGroup; changing these
 * alters equals and hashCode.
 */
package app.bean

import android.view.ViewGroup

data class CharacterCell(
    var id: String,
    val py: String,
    val zi: String,
    val title: String,
    var x: Int?,
    var y: Int?,
    var select: Boolean?,
    var view: ViewGroup?
) {
    override fun toString(): String {
        return "Cell(id=$id, py=$py, zi=$zi, title=$title, x=$x, y=$y, select=$select, view=$view)"
    }
}
