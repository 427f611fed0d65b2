/*
 * Formats, parses and compares dates and times with SimpleDateFormat and Calendar. The formatting
 * methods build a new formatter on every call, in the device's default zone unless the method is
 * named for Shanghai or New York. Only isToday reuses a per-thread yyyy-MM-dd formatter, which
 * getDateFormat creates and keeps in formatCache. Parsing runs from parseToMillis, or its toMillis
 * alias, through the private parse, and a parse failure or null input comes back as 0. The today
 * and nowTime properties, getTodayDate and getCurrentTime only forward to getToday and getNowTime.
 */
package com.peltalix.www.utils

import android.annotation.SuppressLint
import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    // 每个线程缓存一个 yyyy-MM-dd 格式器（SimpleDateFormat 非线程安全）
    private val formatCache = ThreadLocal<SimpleDateFormat>()

    /**
     * Splits the seconds into hours, minutes and seconds and leaves out leading zero units. For
     * example, 3725 gives 1小时2分5秒 and 125 gives 2分5秒. Inner zeros stay, so 3605 gives 1小时0分5秒.
     */
    fun formatDuration(context: Context, totalSeconds: Int): String {
        val hrs = totalSeconds / 3600
        val mins = (totalSeconds % 3600) / 60
        val secs = totalSeconds % 60
        return if (hrs > 0) {
            String.format(Locale.CHINA, "%d小时%d分%d秒", hrs, mins, secs)
        } else if (mins > 0) {
            String.format(Locale.CHINA, "%d分%d秒", mins, secs)
        } else {
            String.format(Locale.CHINA, "%d秒", secs)
        }
    }

    fun getToday(): String {
        val d = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(d)
    }

    fun getNowTime(): String {
        val d = Date()
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return sdf.format(d)
    }

    /** <P>属性写法：同 [getToday] / [getNowTime]（JVM 名另取，免与 getter 冲突）</P> */
    @get:JvmName("today")
    val today: String get() = getToday()

    @get:JvmName("nowTime")
    val nowTime: String get() = getNowTime()

    /** <P>同 [getToday]（yyyy-MM-dd）</P> */
    fun getTodayDate(): String = getToday()

    /** <P>同 [getNowTime]（HH:mm:ss）</P> */
    fun getCurrentTime(): String = getNowTime()

    /**
     * Creates this thread's formatter on first use and stores it, so later calls on the same
     * thread reuse it. The !! cannot fail because sdf was just set when it was null.
     */
    private fun getDateFormat(): SimpleDateFormat {
        var sdf = formatCache.get()
        if (sdf == null) {
            sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatCache.set(sdf)
        }
        return sdf!!
    }

    @SuppressLint("SimpleDateFormat")
    fun extractTime(timestamp: String): String {
        // Returns the first run shaped like dd:dd:dd without checking ranges, so "abc 09:30:15"
        // gives "09:30:15". With no match, the null value's toString gives the text "null".
        val regex = Regex("\\d{2}:\\d{2}:\\d{2}")  // 正则匹配时:分:秒
        val matchResult = regex.find(timestamp)
        return matchResult?.value.toString()
    }

    @SuppressLint("SimpleDateFormat")
    fun extractDate(timestamp: String): String {
        // Returns the first dddd-dd-dd run with no check on month or day ranges. When nothing
        // matches, the result is the text "null".
        val regex = Regex("\\d{4}-\\d{2}-\\d{2}") // 正则匹配日期: 年-月-日
        val matchResult = regex.find(timestamp)
        return matchResult?.value.toString()
    }

    /**
     * Instants a full day or more apart are rejected at once. Otherwise each instant is moved by
     * the zone offset at that instant and counted in whole days since the epoch. In UTC+8,
     * 57,600,000 gives day 1 while 50,400,000 gives day 0, so the result is false even though both
     * fall on day 0 in UTC.
     */
    fun isSameDay(timestamp: Long, serverTimestamp: Long, timeZone: TimeZone): Boolean {
        val diff = timestamp - serverTimestamp
        if (diff >= 86400000L || diff <= -86400000L) {
            return false
        }
        val day = dayNumber(timestamp, timeZone)
        val gameDay = dayNumber(serverTimestamp, timeZone)
        return day == gameDay
    }

    private fun dayNumber(timestamp: Long, timeZone: TimeZone): Long {
        return (timestamp + timeZone.getOffset(timestamp)) / 86400000L
    }

    /**
     * A null calendar gives false. Era and year are compared as well, because the same DAY_OF_YEAR
     * occurs in every year. Each calendar reads its fields in its own zone.
     */
    fun isSameCalendarDay(calendar1: Calendar?, calendar2: Calendar?): Boolean {
        return calendar1 != null && calendar2 != null
                && calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
                && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Parses the leading yyyy-MM-dd of the text; DateFormat.parse ignores any trailing text, such
     * as a time. It then compares year and day of year with now in the default zone. Text that
     * does not parse returns false.
     */
    fun isToday(when_: String?): Boolean {
        if (when_ == null) {
            return false
        }
        val target = Calendar.getInstance()
        target.time = Date(System.currentTimeMillis())
        val comp = Calendar.getInstance()
        val d = try {
            getDateFormat().parse(when_)
        } catch (e: ParseException) {
            return false
        }
        if (d != null) {
            comp.time = d
        }

        return (comp[Calendar.YEAR] == target[Calendar.YEAR]
                && comp[Calendar.DAY_OF_YEAR] - target[Calendar.DAY_OF_YEAR] == 0)
    }

    /**
     * A null source or a ParseException gives null. A null locale falls back to the device
     * default.
     */
    private fun parse(source: String?, pattern: String?, locale: Locale?): Date? {
        val formatter: SimpleDateFormat = if (locale != null) {
            SimpleDateFormat(pattern, locale)
        } else {
            SimpleDateFormat(pattern, Locale.getDefault())
        }
        return try {
            if (source != null) {
                formatter.parse(source)
            } else {
                null
            }
        } catch (e: ParseException) {
            null
        }
    }

    private fun toMillis(date: Date): Long {
        return date.time
    }

    /** <P>同 [parseToMillis]：按 pattern 解析时间字符串为毫秒，解析失败返回 0</P> */
    fun toMillis(formatStr: String?, pattern: String?, locale: Locale? = null): Long =
        parseToMillis(formatStr, pattern, locale)

    /**
     * A null date gives empty text. The formatter is set to the device's default zone.
     */
    private fun format2(date: Date?, pattern: String?): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        return date?.let { it1 -> format.format(it1) } ?: ""

    }

    fun formatMillis(
        epochMillis: Long,
        pattern: String?,
    ): String {
        // 按设备本地时区格式化
        return format2(Date(epochMillis), pattern)
    }

    // 明确指定中国时区的格式化
    fun formatInShanghai(
        epochMillis: Long,
        pattern: String?,
    ): String {
        val date = Date(epochMillis)
        // Because the zone is fixed rather than taken from the device, epochMillis 0 with pattern
        // HH:mm gives 08:00 on any device.
        val f = SimpleDateFormat(pattern, Locale.CHINA)
        f.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        return f.format(date)
    }

    // 明确指定美国纽约时区的格式化
    fun formatInNewYork(
        epochMillis: Long,
        pattern: String?,
    ): String {
        val date = Date(epochMillis)
        // Uses Locale.US and the New York zone, so that zone's daylight-saving rules apply.
        val f = SimpleDateFormat(pattern, Locale.US)
        f.timeZone = TimeZone.getTimeZone("America/New_York")
        return f.format(date)
    }

    // 便捷别名：默认使用设备时区
    fun formatMillisDefault(
        epochMillis: Long,
        pattern: String?,
    ): String = formatMillis(epochMillis, pattern)

    // 便捷别名：按中国时区
    fun formatMillisShanghai(
        epochMillis: Long,
        pattern: String?,
    ): String = formatInShanghai(epochMillis, pattern)

    // 计算距离下一个整周期还有多少秒
    fun secondsUntilNextCycle(epochMillis: Long, cycleSeconds: Int): Int {
        // Cycles are aligned to the epoch. At 125,000 ms with a 60 s cycle, 125 % 60 = 5, so 55 is
        // returned. Exactly on a boundary, the full cycleSeconds is returned, not 0. A
        // cycleSeconds of 0 throws ArithmeticException.
        val currentSec = epochMillis / 1000
        val remainder = (currentSec % cycleSeconds.toLong()).toInt()
        return (cycleSeconds - remainder)
    }

    fun parseToMillis(
        formatStr: String?,
        pattern: String?,
        locale: Locale? = null,
    ): Long {
        // A null locale falls back to Locale.CHINA here, not to the device default that parse
        // would use. Null or unparseable input returns 0, so 0 also stands for failure.
        val date = parse(formatStr, pattern, locale ?: Locale.CHINA)
        return if (date == null) 0L else toMillis(date)
    }
}
