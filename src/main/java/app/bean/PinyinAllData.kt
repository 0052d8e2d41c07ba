/*
 * Groups nine TypeData lists into one data class whose toString prints them under the label
 * AllData.
 */
package app.bean

data class PinyinAllData(
    val shengmu: List<TypeData>,
    val yunmu: List<TypeData>,
    val zhengti: List<TypeData>,
    val zimu: List<TypeData>,
    val sd_danyunmu: List<TypeData>,
    val sd_fuyunmu: List<TypeData>,
    val sd_biyunmu: List<TypeData>,
    val sd_zhengti: List<TypeData>,
    val sd_shengdiao: List<TypeData>
) {
    /**
     * Overrides the generated toString, which would begin with PinyinAllData, and keeps the fields
     * in constructor order.
     */
    override fun toString(): String =
        "AllData(shengmu=$shengmu, yunmu=$yunmu, zhengti=$zhengti, zimu=$zimu, sd_danyunmu=$sd_danyunmu, " +
            "sd_fuyunmu=$sd_fuyunmu, sd_biyunmu=$sd_biyunmu, sd_zhengti=$sd_zhengti, sd_shengdiao=$sd_shengdiao)"
}
