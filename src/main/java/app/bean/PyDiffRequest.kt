/*
 * Immutable pair of strings py and diff; toString prints it as ReqSztpyBean.
 */
package app.bean

data class PyDiffRequest(
    val py: String,
    val diff: String
) {
    override fun toString(): String = "ReqSztpyBean(py=$py, diff=$diff)"
}
