package app.bean

/**
 * img_url and file_url are var, so both locations can be reassigned after construction.
 */
data class KbddBean(
  val file_name:String,      //图片名,作为下载时的名字
  var img_url:String,        //http网络访问
  val touchs:List<TouchItem>,      //触摸对象
  var file_url:String?,      //意外情况下的文件路径
)
