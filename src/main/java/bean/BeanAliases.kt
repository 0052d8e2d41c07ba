package bean

// The names these callers use for beans that exist in app.bean.
typealias PinyinCharErr = app.bean.AnswerBean
/**
 * Only an alias, so OrderBean and WxOrderBean are the same type.
 */
typealias OrderBean = app.bean.WxOrderBean
