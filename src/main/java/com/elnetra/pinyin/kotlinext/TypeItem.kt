package com.elnetra.pinyin.kotlinext

// 功能模块类型
enum class TypeItem {
    /**
     * SMB is the default for AppGlobals.currentType.
     */
    SMB,
    YMB,
    ZTRD,
    SDB,
    KBPD,
    KBDD,
    ZMB,
    PYSZ,
    PYSCY,
    SZTPY,
    PYXXL,
    SZBPD
}
