package com.elnetra.pinyin.util

/** Lists of strings worked out once per run, kept by name. */
object StringListCache {
    /**
     * Entries are never removed here and last for the whole process. Stored lists are shared, not
     * copied.
     */
    val cache = HashMap<String, ArrayList<String>>()
}
