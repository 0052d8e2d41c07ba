/*
 * Holds one nullable root_url string that callers may reassign later.
 */
package app.bean

data class Kbpy(
    var root_url: String?
)
