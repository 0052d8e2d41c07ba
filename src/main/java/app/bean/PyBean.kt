/*
 * Links grade g, character zi and pinyin py, printed as PyxxlBean.
 */
package app.bean

data class PyBean(
    val g: Int,//--年级
    val zi: String,//--汉字
    val py: String,//--拼音
) {
    override fun toString(): String {
        return "PyxxlBean(g=$g, zi=$zi, py=$py)"
    }
}
