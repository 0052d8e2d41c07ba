package app.bean

/**
 * Request body of szbpd_pd: the pinyin and the character to spell out.
 */
data class PdRequest(
    val py: String,
    val zi: String
)
