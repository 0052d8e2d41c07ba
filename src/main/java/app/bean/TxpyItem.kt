/*
 * Holds one item whose nested pi lists are checked by isRight, which stores the outcome in ri as
 * "1" or "0".
 */
package app.bean

import com.elnetra.pinyin.txpy.PinyinUtils

data class TxpyItem(
    val id: String,
    val g: Int,
    val py: String,
    val zi: List<String>,
    val pi: ArrayList<ArrayList<PinyinUtils.PinyinItem>>,
    var ri: String = "" // 结果 1对 0错
) {
    fun isRight(): Boolean {
        pi.forEach {
            it.forEach { item ->
                when {
                    // Only items with symbol "0" are compared; an empty pi yields true.
                    item.symbol == "0" -> {
                        if (item.pinyin != item.tone) {
                            ri = "0"
                            return false
                        }
                    }

                }
            }
        }
        ri = "1"
        return true
    }
}
