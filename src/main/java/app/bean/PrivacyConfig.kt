package app.bean

/**
 * The agreement pages of the config: user agreement, privacy policy and VIP agreement URLs.
 */
data class PrivacyConfig(
    val yhxy: String?,
    val yszc: String?,
    val vipxy: String?
)
