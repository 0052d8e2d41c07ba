package app.bean

/**
 * 可设置错误次数的 Holder 基类
 */
open class ErrorCountHolder(
    open val name: String,
    open var errCount: Int? = 0
)
