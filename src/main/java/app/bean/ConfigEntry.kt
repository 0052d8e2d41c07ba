/*
 * Immutable pair of strings k and i; toString prints it as ConfigBean.
 */
package app.bean

data class ConfigEntry(val k: String, val i: String) {
    override fun toString(): String = "ConfigBean(k=$k, i=$i)"
}
