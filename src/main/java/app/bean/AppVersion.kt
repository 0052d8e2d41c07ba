/*
 * Groups nested configuration beans (API version, links, notice, sharing, privacy, VIP, ads) under
 * one uid.
 */
package app.bean

/**
 * Only uid is var, so it can change after construction, which also changes equals and hashCode.
 */
data class AppVersion(
    var uid: String,
    val api_v: ApiVersion,
    val py_file_url: String,
    val sztpy: GradeBean,
    val kbpy: RootUrl,
    val tab3: TabBean,
    val web: WebLinks,
    val notice: NoticeBean,
    val share: ShareBean,
    val privacy: PrivacyConfig,//隐私政策
    val vip: VipBean,
    val ads: AdsConfig,
    val config: ConfigEntry
) {
    override fun toString(): String {
        return "AppVersion(uid=$uid, api_v=$api_v, py_file_url=$py_file_url, sztpy=$sztpy, kbpy=$kbpy, tab3=$tab3, web=$web, notice=$notice, share=$share, privacy=$privacy, vip=$vip, ads=$ads, config=$config)"
    }
}
