/*
 * Immutable holder of order fields, all strings: signing values plus amount, order id and
 * description.
 */
package app.bean

data class WxOrderBean(
  val appId:String,
  val partnerId:String,
  val prepayId:String,
  val packageValue:String,
  val nonceStr:String,
  val timeStamp:String,
  val sign:String,
  val amount:String,
  val order_id:String,
  val description:String,
)
