package app.bean

/**
 * qrcode and showxcx are non-null; adsinit, adsp and lxkf may be null.
 */
data class ShareBean(
  val qrcode:String,    //分享二维码
  val showxcx:String,   //朋友圈文案
  //以上2个是必传
  val adsinit:String?,  //广告与任务
  val adsp:String?,     //广告平台1腾讯2字节
  val lxkf:String?      //联系客服
)
