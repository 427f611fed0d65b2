/*
 * Holds string helpers: a media-type check for OkHttp bodies, a JSON pretty-printer that works
 * character by character, a backslash-escape decoder, and helpers that pick contract codes, price
 * precision and tick size from ExchangeBean, QuoteCache and ContractCache. The JSON formatter and
 * unescape read raw characters without a JSON parser. The quote helpers look up cached quotes by
 * contract code and fall back to fixed defaults when nothing is cached.
 */
package com.peltalix.www.utils

import android.content.Context
import app.chart.util.PriceFormatter
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.ExchangeBean
import okhttp3.MediaType

object StringUtils {

    /**
     * 判断okhttp3的请求体或响应体是否是文本类型
     *
     * @param mediaType:
     * @param isResponse: 是否为响应体（仅影响日志）
     * @return : 是否为文本类型
     */
    fun isTextMediaType(mediaType: MediaType?, isResponse: Boolean): Boolean {
        if (mediaType == null) return false
        if (isResponse) {
            LogUtils.log("响应体类型：" + mediaType.type)
            LogUtils.log("响应体具体类型：" + mediaType.subtype)
        } else {
            LogUtils.log("请求体类型：" + mediaType.type)
            LogUtils.log("请求体具体类型：" + mediaType.subtype)
        }
        // contains does a substring test on the joined names, and type and subtype are checked
        // separately. So "text/plain" and "application/json" pass, "image/png" fails, and
        // "text/json" or a subtype such as "form" also passes.
        return if ("application|text".contains(mediaType.type) && "json|x-www-form-urlencoded|html|plain".contains(
                mediaType.subtype
            )
        ) {
            true
        } else {
            false
        }

    }


    /**
     * 格式化json
     *
     * @param content
     * @return
     */
    fun formatJson(content: String?): String {
        // Null or empty input gives empty text. Quotes are not tracked, so brackets and commas
        // inside string values are broken onto new lines too; only a comma right after a backslash
        // keeps its line. For example, {"a":1,"b":[2]} gives {, then "a":1, and "b":[ at one tab,
        // 2 at two tabs, ] at one tab, then }.
        if (content == null || "" == content) {
            return ""
        }
        val stringBuilder = StringBuilder()
        var last = 0.toChar()
        var current = 0.toChar()
        var indent = 0
        //遍历每个字符
        for (element in content) {
            last = current
            current = element
            when (current) {
                '{',
                '[' -> {
                    stringBuilder.append(current)
                    stringBuilder.append('\n')
                    indent++
                    addIndentBlank(stringBuilder, indent)
                }

                '}',
                ']' -> {
                    stringBuilder.append('\n')
                    indent--
                    addIndentBlank(stringBuilder, indent)
                    stringBuilder.append(current)
                }

                ',' -> {
                    stringBuilder.append(current)
                    if (last != '\\') {
                        stringBuilder.append('\n')
                        addIndentBlank(stringBuilder, indent)
                    }
                }

                ':' -> stringBuilder.append(current)
                else -> stringBuilder.append(current)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 为数组或json对象添加占位符
     *
     * @param sb
     * @param indent
     */
    private fun addIndentBlank(sb: StringBuilder, indent: Int) {
        // A zero or negative indent appends nothing, so stray closing brackets do not throw.
        for (i in 0..<indent) {
            sb.append('\t')
        }
    }

    /**
     * 还原字符串中的转义序列
     *
     * @param theString
     * @return
     */
    fun unescape(theString: String): String {
        val length = theString.length
        val buffer = StringBuffer(length)
        var i = 0
        while (i < length) {
            var aChar = theString[i++]
            if (aChar == '\\') {
                aChar = theString[i++]
                if (aChar == 'u') { // Read the xxxx
                    var value = 0
                    for (j in 0..3) {
                        aChar = theString[i++]
                        when (aChar) {
                            in '0'..'9' -> value = (value shl 4) + aChar.code - '0'.code
                            in 'A'..'F' -> value =
                                (value shl 4) + 10 + aChar.code - 'A'.code

                            in 'a'..'f' -> value =
                                (value shl 4) + 10 + aChar.code - 'a'.code

                            else -> throw IllegalArgumentException("Malformed   \\uxxxx   encoding.")
                        }
                    }
                    buffer.append(value.toChar())
                } else {
                    aChar = if (aChar == 't') '\t' else if (aChar == 'r') '\r' else if (aChar == 'n') '\n' else if (aChar == 'f') '\u000C' else aChar
                    buffer.append(aChar)
                }
            } else buffer.append(aChar)
        }
        return buffer.toString()
    }


    /**
     * For example, ("ab", 1000) gives "ab_1000".
     */
    fun makeKey(instrument: String, localTs: Long) = "${instrument}_$localTs"

    /**
     * 展示的合约Code,主连显示品种号，普连显示具体合约
     */
    fun getDisplayCode(bean: ExchangeBean): String = with(bean) {
        // isMainConnection equal to 1 selects productCode, and any other value selects
        // contractCode. A null choice becomes empty text.
        if (isMainConnection == 1) {
            productCode ?: ""
        } else {
            contractCode ?: ""
        }
    }

    /** <P>行情/分时数据用的合约 Code：同 [getDisplayCode]</P> */
    fun getQuoteKey(bean: ExchangeBean): String = getDisplayCode(bean)

    /**
     * K线左轴刻度文字：按合约行情的价格精度 py 格式化（无行情时保留 2 位）
     */
    fun formatVolume(context: Context, value: Double, contractCode: String?): String {
        // Precision is the cached quote's py, with a null code looked up as empty text. When there
        // is no quote or no data, 2 decimal places are used.
        val py = QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
        return PriceFormatter.formatPriceWithScale(value, py)
    }

    /**
     * 获取合约最小变动价
     * 1. 有行情时，先查合约市场表的 tickSize 并转成 Double
     * 2. 如果 tickSize 获取不到，就用行情缓存里的 py 计算 10 的负 py 次方作为合约最小单位，返回
     * 3. 如果连行情也没有，就默认返回1.0,最小单位返回1
     */
    fun parseTickSize(code: String?): Double {
        val lastQuote = QuoteCache.getQuote(code ?: "")
        lastQuote?.data?.apply {
            val contractMarket = ContractCache.getContract("${code}0")
            val tickSizeStr = contractMarket?.tickSize ?: "" // 如果getTickSize是Nullable，用?: ""
            // 如果tickSizeStr不为空，直接转Double；否则用行情的py转成Double
            val finalTickSize = if (tickSizeStr.isNotBlank()) tickSizeStr else Math.pow(10.0, -py.toDouble()).toString()
            return finalTickSize.toDouble()
        }
        // 如果所有地方都获取不到，默认返回1.0
         return 1.0
    }
}
