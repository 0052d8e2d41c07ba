/*
 * Holds twelve integer fields in a data class whose custom toString prints them under the shorter
 * label ApiV.
 */
package app.bean

data class ApiVersion(
    val all_data: Int,
    val kb_file: Int,
    val kbdd: Int,
    val kbpd: Int,
    val py_file: Int,
    val pyscy: Int,
    val pysz: Int,
    val txpy: Int,
    val pyxxl: Int ,
    val szbpd_list: Int,
    val szbpd_bh: Int,
    val szbpd_pd: Int
) {
    /**
     * Replaces the generated toString and lists the fields in constructor order.
     */
    override fun toString(): String =
        "ApiV(all_data=$all_data, kb_file=$kb_file, kbdd=$kbdd, kbpd=$kbpd, py_file=$py_file, pyscy=$pyscy, " +
            "pysz=$pysz, txpy=$txpy, pyxxl=$pyxxl, szbpd_list=$szbpd_list, szbpd_bh=$szbpd_bh, szbpd_pd=$szbpd_pd)"
}
