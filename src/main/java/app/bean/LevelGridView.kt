/*
 * Value record with title, nullable subtitle, integer state and string score.
 */
package app.bean

data class LevelGridView(
    val title: String,  //  标题
    val subtitle: String?,  //  副标题
    val state :Int,
    val score:String    //   评分
    )
