/*
 * Immutable record of two strings plus a string list and an integer list.
 */
package app.bean

data class CharacterInfo(
    val zi: String,
    val py: String,
    val bh: List<String>,
    val pp: List<Int>
) {
    override fun toString(): String = "CharacterInfo(zi=$zi, py=$py, bh=$bh, pp=$pp)"
}
