/*
 * Holds five non-null string fields, such as web_url and tab_visibility.
 */
package app.bean

data class Tab3Bean(
    val show_cj: String,
    val web_url: String,
    val show_web: String,
    val nav_name: String,
    val tab_visibility: String)
