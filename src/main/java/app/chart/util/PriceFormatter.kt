/*
 * Formats prices through one shared DecimalFormat and parses dates through two shared
 * SimpleDateFormat instances, each created lazily on first use. These formatters are mutable, so
 * the public methods that touch them are synchronized on the object, and each scale call reapplies
 * its own pattern before formatting.
 */
package app.chart.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object PriceFormatter {

    private val decimalFormat = lazy { createDecimalFormat() }
    private val minuteFormat = lazy { createMinuteFormat() }
    private val secondFormat = lazy { createSecondFormat() }

    private fun createDecimalFormat(): DecimalFormat {
        val format = DecimalFormat()
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        format.isParseBigDecimal = true
        // Both scale methods share this instance, so both round HALF_UP: 12.5 at scale 0 prints
        // 13.
        format.roundingMode = RoundingMode.HALF_UP
        return format
    }

    private fun getDecimalFormat(): DecimalFormat = decimalFormat.value
    private fun getSecondFormat(): SimpleDateFormat = secondFormat.value
    private fun getMinuteFormat(): SimpleDateFormat = minuteFormat.value

    private fun createSecondFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    private fun createMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }

    /**
     * 保留指定小数位数
     */
    @Synchronized
    fun formatPriceWithScale(price: Any, scale: Int = 2): String {
        val format = getDecimalFormat()
        // Scales 0 to 8 force exactly that many decimals; any other scale, negatives included,
        // prints none. With no comma in the pattern, no grouping separators appear.
        val pattern = when(scale) {
            0 -> "#####0"
            1 -> "#####0.0"
            2 -> "#####0.00"
            3 -> "#####0.000"
            4 -> "#####0.0000"
            5 -> "#####0.00000"
            6 -> "#####0.000000"
            7 -> "#####0.0000000"
            8 -> "#####0.00000000"
            else -> "#####0"
        }
        format.applyPattern(pattern)
        return format.format(price)
    }

    /**
     * 价格按小数位数显示（同 formatPriceWithScale）
     */
    fun formatPrice(price: Any, scale: Int = 2): String = formatPriceWithScale(price, scale)

    /**
     * 四舍五入保留指定小数位数
     */
    @Synchronized
    fun formatPriceRounded(price: Any, scale: Int = 2): String {
        val format = getDecimalFormat()
        val pattern = when(scale) {
            0 -> "#####0"
            1 -> "#####0.0"
            2 -> "#####0.00"
            3 -> "#####0.000"
            4 -> "#####0.0000"
            5 -> "#####0.00000"
            6 -> "#####0.000000"
            7 -> "#####0.0000000"
            8 -> "#####0.00000000"
            else -> "#####0"
        }
        format.applyPattern(pattern)
        return format.format(price)
    }

    /**
     * 按原值截断到指定小数位数（不四舍五入，不补零以外的处理）
     */
    @Synchronized
    fun formatRaw(value: Any, scale: Int = 2): String {
        // Going through toString turns a Double 0.1 into exactly 0.1 rather than its binary
        // expansion; text that isn't numeric is returned unchanged.
        val number = when (value) {
            is java.math.BigDecimal -> value
            is Number -> value.toString().toBigDecimalOrNull() ?: return value.toString()
            else -> value.toString().toBigDecimalOrNull() ?: return value.toString()
        }
        // DOWN truncates toward zero: 1.239 and -1.239 at scale 2 give 1.23 and -1.23; a negative
        // scale acts as 0.
        return number.setScale(scale.coerceAtLeast(0), RoundingMode.DOWN).toPlainString()
    }

    /**
     * 解析时间字符串为时间戳 (毫秒)
     */
    @Synchronized
    @Throws(ParseException::class)
    fun parseTime(strTime: String, formatType: String): Long {
        // Only this exact pattern string picks the minute parser; any other formatType parses with
        // seconds, and text that doesn't match throws ParseException.
        val date = when(formatType) {
            "yyyy-MM-dd HH:mm" -> getMinuteFormat().parse(strTime)
            else -> getSecondFormat().parse(strTime)
        }
        return date?.time ?: 0L
    }
}
