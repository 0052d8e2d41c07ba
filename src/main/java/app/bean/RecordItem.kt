/*
 * Named entry with subtitle, integer record and key, printed as RecordItemBean.
 */
package app.bean

data class RecordItem(
    val name: String,
    val subTitle: String,
    val record: Int,
    val key: String,
) {
    override fun toString(): String {
        return "RecordItemBean(name=$name, subTitle=$subTitle, record=$record, key=$key)"
    }
}
