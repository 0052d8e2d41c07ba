/*
 * Turns an ItemInfo's symbol string s and pinyin string p into nested lists of PinyinItem: both
 * strings are split into words on spaces and into single characters, then matched by word index
 * and character index.
 */
package com.elnetra.pinyin.txpy

import app.bean.ItemInfo

object PinyinUtils {

    // 解析拼音和符号
    fun parseSyllables(item: ItemInfo): ArrayList<ArrayList<PinyinItem>> {
        // If p has fewer words or characters than s, the indexing below throws and the whole item
        // yields an empty list instead of a partial one.
        try {


            val words: ArrayList<ArrayList<String>> = splitWords(item.s) // 符号
            val syllables: ArrayList<ArrayList<String>> = splitWords(item.p) // 拼音

            val answers = ArrayList<ArrayList<PinyinItem>>()

            for (wi in words.indices) {
                val word = words[wi]
                val wordItems = ArrayList<PinyinItem>()
                for (ci in word.indices) {
                    val character = word[ci]
                    val pinyin = syllables[wi][ci]
                    // Only a symbol character "1" carries the pinyin in tone; every other symbol
                    // gets an empty tone.
                    val tone = if (character == "1") pinyin else ""
                    wordItems.add(
                        PinyinItem(
                            pinyin = syllables[wi][ci],
                            symbol = character,
                            tone = tone
                        )
                    )
                }
                answers.add(wordItems)
            }


            return answers
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }

    }

    // 辅助函数，拆分拼音或符号
    fun splitChars(str: String): ArrayList<String> {
       // Splitting on the empty string leaves empty ends, e.g. "ab" gives "", "a", "b", ""; the
       // filter keeps just the characters.
       val list= str.split("")
          .filter { it != "" }
      return ArrayList(list)
    }
    fun splitWords(str: String): ArrayList<ArrayList<String>> {

    // Two spaces in a row give an empty word, which becomes an empty inner list.
    val words = str.split(" ")
      val wordList = ArrayList<ArrayList<String>>(words.size)
        for (word in words) {
            wordList.add(splitChars(word))
        }
        return wordList
    }


    // 数据类，用于存储拼音和符号信息
    data class PinyinItem(val pinyin: String, val symbol: String, var tone: String)

}
