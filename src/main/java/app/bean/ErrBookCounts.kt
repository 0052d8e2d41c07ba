package app.bean

/**
 * Three separate counts, one per error-book category, kept as Ints.
 */
data class ErrBookCounts(
  val pyszCount:Int,  //拼音书字成语个数
  val pyscyCount:Int, //拼音书词语个数
  val sztpyCount:Int  //拼音塔个数
)
