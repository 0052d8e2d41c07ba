package app.bean

/**
 * Subtitle may be null; title and list are required and list may be empty.
 */
data class KbpdBean (
    val title: String,  //  标题
    val subtitle: String?,  //  副标题
    val list: List<KbpdItem>  //  内容
    )
