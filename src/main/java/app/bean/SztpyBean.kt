package app.bean

//beiXuanArr 备选字和音是映射形式，比如py="di" beiXuanArr:{"di":["第","弟"]}，
data class SztpyBean(
  val py:String,                      //中心拼音
  val rightSd:Int?,                   //正确的声调,等于null就是简单初始，不需要按顺序按
  val showBtnZm:ArrayList<ShowBtnState>, //声母按钮显示状态
  val dataZm:ArrayList<String>,       //原始存储的声母,用于恢复
  val beiXuanArr:Map<String,ArrayList<String>>    //用于拼音的备选，比如di对应的音比如是("第","弟")
)
