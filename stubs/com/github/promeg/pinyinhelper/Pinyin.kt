/*
 * Stand-in for TinyPinyin's Pinyin (promeg/TinyPinyin), which no registry here serves.
 * Only isChinese(Char) and toPinyin(Char), handed on to pinyin4j.
 */
package com.github.promeg.pinyinhelper

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

object Pinyin {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    private fun readings(c: Char): Array<String>? = PinyinHelper.toHanyuPinyinStringArray(c, format)

    /**
     * True only where pinyin4j has a reading; TinyPinyin checks its own table.
     */
    fun isChinese(c: Char): Boolean = !readings(c).isNullOrEmpty()

    /** the first reading of a Chinese character in capitals without tone ("中" -> "ZHONG"); any other character as it is */
    fun toPinyin(c: Char): String = readings(c)?.firstOrNull() ?: c.toString()
}
