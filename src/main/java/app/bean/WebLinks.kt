/*
 * Holds three link strings, help, jubao and vip, printed as PzWeb.
 */
package app.bean

data class WebLinks(
    val help: String,
    val jubao: String,
    val vip: String,
) {
    override fun toString(): String {
        return "PzWeb(help=$help, jubao=$jubao, vip=$vip)"
    }
}
