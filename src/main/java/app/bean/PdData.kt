/*
 * Pairs two string lists, zms and urls; nothing here ties their lengths together.
 */
package app.bean

data class PdData(
    val zms: List<String>,
    val urls: List<String>
)
