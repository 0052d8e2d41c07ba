/*
 * Wraps a single code string; toString labels it ReqCodeLoginBean.
 */
package app.bean

data class CodeLoginRequest(
    val code: String,
) {
    override fun toString(): String {
        return "ReqCodeLoginBean(code=$code)"
    }
}
