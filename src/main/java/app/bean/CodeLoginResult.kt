/*
 * Immutable login result carrying openid, nickname and avatar_url; toString labels it
 * ResCodeLoginBean.
 */
package app.bean

data class CodeLoginResult(
    val openid: String,
    val nickname: String,
    val avatar_url: String
) {
    override fun toString(): String = "ResCodeLoginBean(openid=$openid, nickname=$nickname, avatar_url=$avatar_url)"
}
