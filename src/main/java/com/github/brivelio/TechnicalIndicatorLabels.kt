/*
 * Builds legend text for chart indicator lines. Each public property hands out a function that
 * takes a line index and that line's value, and returns a label such as "MA10:" followed by the
 * formatted value. Labels come either from a comma-separated list of periods looked up by the line
 * index, or from a when on the index. Values go through formatValue, which shows "--" for null.
 * The raw and plain functions add no label and use PriceFormatter.formatRaw with 0 instead, and
 * empty always returns an empty string.
 */
package com.github.brivelio

import app.chart.util.PriceFormatter

object TechnicalIndicatorLabels {

    /**
     * The index is ignored, so every line gets the same "BBI:" label.
     */
    private val bbiFormatter = { index: Int, value: Any? ->
        "BBI:${formatValue(value)}"
    }

    /**
     * The period list is split again on each call. Index 1 gives "BIAS12:" plus the value, while
     * index 3 or more throws IndexOutOfBoundsException, unlike the when-based formatters, which
     * fall back to an empty prefix.
     */
    private val biasFormatter = { index: Int, value: Any? ->
        val numbers = "6,12,24".split(",").map { it.trim() }
        val number = numbers[index]
        "BIAS$number:${formatValue(value)}"
    }

    private val bollFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "MID:"
            1 -> "UPPER:"
            2 -> "LOWER:"
            else -> ""
        }
        "$prefix${formatValue(value)}"
    }

    private val cciFormatter = { index: Int, value: Any? ->
        val number = "14".split(",").map { it.trim() }[index]
        "CCI$number:${formatValue(value)}"
    }

    private val crFormatter = { index: Int, value: Any? ->
        val number = "10,5,10,20".split(",").map { it.trim() }[index]
        "CR$number:${formatValue(value)}"
    }

    private val amaFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "DDD:"
            1 -> "AMA:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    private val emaFormatter = { index: Int, value: Any? ->
        val numbers = "5,10,20,30,60".split(",").map { it.trim() }
        val number = numbers[index]
        "EMA$number:${formatValue(value)}"
    }

    private val kdFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "K:"
            1 -> "D:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    private val kdjFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "K:"
            1 -> "D:"
            2 -> "J:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    private val maFormatter = { index: Int, value: Any? ->
        val numbers = "5,10,20,40,600".split(",").map { it.trim() }
        val number = numbers[index]
        "MA$number:${formatValue(value)}"
    }

    private val macdFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "DIF:"
            1 -> "DEA:"
            2 -> "MACD:"
            else -> ""
        }
        "$prefix${formatValue(value)}"
    }

    private val rawFormatter = { index: Int, value: Any? ->
        value?.let { PriceFormatter.formatRaw(it, 0) } ?: "--"
    }

    private val psyFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "PSY:"
            1 -> "PSYMA:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    private val pbFormatter = { index: Int, value: Any? ->
        val numbers = "4,6,9,13,18,24".split(",").map { it.trim() }
        val number = numbers[index]
        "PB$number:${formatValue(value)}"
    }

    private val rsiFormatter = { index: Int, value: Any? ->
        val numbers = "7,14".split(",").map { it.trim() }
        val number = numbers[index]
        "RSI$number:${formatValue(value)}"
    }

    private val wrFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "WR:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    private val sarFormatter = { index: Int, value: Any? ->
        val numbers = "4,2,20".split(",").map { it.trim() }
        val number = numbers[index]
        "SAR$number:${formatValue(value)}"
    }

    private val trendFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            2 -> "主趋势:"
            5 -> "次趋势:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    /**
     * Has the same body as rawFormatter but is exposed under its own property.
     */
    private val plainFormatter = { index: Int, value: Any? ->
        value?.let { PriceFormatter.formatRaw(it, 0) } ?: "--"
    }

    /**
     * Both arguments are ignored, so lines using this show no legend text.
     */
    private val emptyFormatter = { index: Int, value: Any? ->
        ""
    }

    private val dreamLineFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "MAH:"
            1 -> "MAL:"
            3 -> "梦想线:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    private val dreamThreeLineFormatter = { index: Int, value: Any? ->
        val prefix = when (index) {
            0 -> "梦想一线:"
            1 -> "梦想二线:"
            2 -> "梦想三线:"
            else -> ""
        }
        "${prefix}${formatValue(value)}"
    }

    /**
     * Shared by all labelled formatters: null becomes "--", and any other value goes to
     * PriceFormatter.formatPriceWithScale.
     */
    private fun formatValue(value: Any?): String {
        return value?.let { PriceFormatter.formatPriceWithScale(it) } ?: "--"
    }

    /**
     * Each public property is a getter that returns the stored lambda, so every read yields the
     * same function instance.
     */
    val bbi: (Int, Any?) -> String
        get() = bbiFormatter

    val bias: (Int, Any?) -> String
        get() = biasFormatter

    val boll: (Int, Any?) -> String
        get() = bollFormatter

    val cci: (Int, Any?) -> String
        get() = cciFormatter

    val cr: (Int, Any?) -> String
        get() = crFormatter

    val ama: (Int, Any?) -> String
        get() = amaFormatter

    val ema: (Int, Any?) -> String
        get() = emaFormatter

    val kd: (Int, Any?) -> String
        get() = kdFormatter

    val kdj: (Int, Any?) -> String
        get() = kdjFormatter

    val ma: (Int, Any?) -> String
        get() = maFormatter

    val macd: (Int, Any?) -> String
        get() = macdFormatter

    val raw: (Int, Any?) -> String
        get() = rawFormatter

    val psy: (Int, Any?) -> String
        get() = psyFormatter

    val pb: (Int, Any?) -> String
        get() = pbFormatter

    val rsi: (Int, Any?) -> String
        get() = rsiFormatter

    val sar: (Int, Any?) -> String
        get() = sarFormatter

    val trend: (Int, Any?) -> String
        get() = trendFormatter

    val empty: (Int, Any?) -> String
        get() = emptyFormatter

    val dreamLine: (Int, Any?) -> String
        get() = dreamLineFormatter

    val dreamThreeLine: (Int, Any?) -> String
        get() = dreamThreeLineFormatter

    val plain: (Int, Any?) -> String
        get() = plainFormatter

    val wr: (Int, Any?) -> String
        get() = wrFormatter
}
