package app.bean

/**
 * Per-slot ad switches from the config: "show" turns the slot's ad on.
 */
data class AdsConfig(
    val kp: String?,
    val ad1: String?,
    val ad2: String?,
    val smb: String?,
    val sztpy: String?,
    val kbdd: String?,
    val kbpd: String?,
    val pysz: String?,
    val pyxxl: String?,
    val szbpd: String?
)
