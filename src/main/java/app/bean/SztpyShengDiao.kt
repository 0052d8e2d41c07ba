/*
 * Immutable value pairing an id with a bottom-image resource id.
 */
package app.bean

data class SztpyShengDiao(
  val id:Int,
  val resId:Int,   //底部图片资源
)
