/*
 * Response whose openid, uid and old_uid may each be null; printed as ResGetUidBean.
 */
package app.bean

data class UidResponse(
    val openid: String?,
    val uid: String?,
    val old_uid: String?
) {
    override fun toString(): String = "ResGetUidBean(openid=$openid, uid=$uid, old_uid=$old_uid)"
}
