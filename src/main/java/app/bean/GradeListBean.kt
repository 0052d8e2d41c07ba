package app.bean

//unlockIndex : 最后能够学习的单元索引
data class GradeListBean(
  val title:String,   //课本的名字，一年级上册，一年级下册，二年级上册，二年级下册 等
  val grade:Int,      //课本对应的年级  : 1 一年级上册，2一年级下册，3二年级上册，4二年级下册 等 单数上学期，双数下学期
  var unlockIndex:Int, //最大可以学的单元索引
  val total:Int,      //该课本的单元总数
  val wordCount:Int   //该课本对应的词数
)
