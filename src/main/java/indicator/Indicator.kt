/*
 * Describes one technical indicator as a bundle of display settings plus the calculator object
 * that produces its lines. Each nested subclass only fixes the name passed to the base and the
 * calculator, and supplies defaults for the params string and the two formatters; every other
 * style default comes from the companion below. The base builds label once from name and params:
 * CjlIndicator with its default "1" gets "VOL(1)", while blank params leave just the name.
 * Assigning params later leaves label as it was. calculate hands the current params and the
 * candles to the calculator, so a changed params takes effect on the next call, and lineColor
 * picks a color for each returned line by its index.
 */
package indicator

import android.graphics.Color
import app.chart.util.PriceFormatter
import com.github.brivelio.IndicatorParams
import com.github.brivelio.TechnicalIndicatorLabels
import com.github.brivelio.entities.KEntity

/**
 * <P>技术指标：名称、参数、计算方法，以及在图上和指标栏里的显示样式</P>
 *
 * @param params 逗号分隔的参数（周期等）
 * @param color 指标栏文字颜色
 * @param textSize 指标栏文字大小（像素）
 * @param textSpacing 指标栏各项之间的间距（像素）
 * @param offset 指标栏文字的左边距（像素）
 * @param lineWidth 指标线宽（像素）
 * @param colors 每条线的颜色
 * @param formatter 指标栏里第 index 条线的文字（含名称前缀）
 * @param valueFormatter 只格式化数值（坐标轴等处）
 */
sealed class Indicator(
    val name: String,
    params: String,
    var color: Int,
    var textSize: Float,
    var textSpacing: Float,
    var offset: Float,
    var lineWidth: Float,
    colors: List<Int>,
    var formatter: (Int, Any?) -> String,
    var valueFormatter: (Int, Any?) -> String,
    private val calculator: IndicatorCalculator<Float>
) {

    /** 参数 */
    var params: String = params

    /** 指标栏第一项显示的名称 */
    var label: String = if (params.isBlank()) name else "$name($params)"

    /** 每条线的颜色 */
    var indexColors: List<Int> = colors

    /** 第 index 条线的颜色（线比颜色多时循环取用） */
    fun lineColor(index: Int): Int = if (indexColors.isEmpty()) color else indexColors[index % indexColors.size]

    /** 按当前参数计算每条线的值 */
    fun calculate(input: List<KEntity>): List<List<Float?>> = calculator.calculate(params, input)

    /**
     * Shared defaults read by the constructor default arguments of the subclasses. Changing a
     * value here affects each indicator created afterwards without that argument, but instances
     * already created keep what they were given, because the base copies every setting into its
     * own var.
     */
    companion object {
        // Parsed with Color.parseColor when the companion is first initialized, so the first
        // access to any member here, including through a subclass default argument, needs the
        // Android framework classes at runtime. Every style field of the base is a plain var, so
        // this color can also be replaced on a single instance without touching the default.
        val DEFAULT_TEXT_COLOR: Int = Color.parseColor("#E6E6E6")
        // Default text size for the indicator bar, a raw pixel value as stated for textSize.
        // Nothing in this class scales it for screen density, so the same number gives physically
        // smaller text on denser screens unless a caller passes a scaled value.
        const val DEFAULT_TEXT_SIZE = 28f
        // Default gap in pixels placed between the entries of the indicator bar, and like the text
        // size it is used as given.
        const val DEFAULT_TEXT_SPACING = 20f
        // Default stroke width in pixels applied to every line an indicator draws; the base keeps
        // one width per indicator, not one per line.
        const val DEFAULT_LINE_WIDTH = 2f
        // Six colors that lineColor uses in order. With this list, line index 7 maps to 7 % 6 = 1
        // and reuses the second color. SarIndicator passes its own two-color list, so its index 2
        // wraps back to its first color. An empty list makes lineColor return the text color for
        // every line.
        val DEFAULT_COLORS: List<Int> = listOf(
            Color.parseColor("#F3AA3B"),
            Color.parseColor("#5198FA"),
            Color.parseColor("#E040FB"),
            Color.parseColor("#0ECB81"),
            Color.parseColor("#F6465D"),
            Color.parseColor("#FFFFFF")
        )
        // Ignores the line index. A null value, meaning no result at that position, is shown as
        // "--"; any other value goes to PriceFormatter.formatPriceWithScale. Most subclasses use
        // it as their valueFormatter default, while CjlIndicator and ObvIndicator take
        // TechnicalIndicatorLabels.raw instead.
        val DEFAULT_VALUE_FORMATTER: (Int, Any?) -> String =
            { _, value -> value?.let { PriceFormatter.formatPriceWithScale(it) } ?: "--" }

        // Default formatter of Eye2Indicator only, the one subclass whose formatter default does
        // not come from TechnicalIndicatorLabels. It chooses a prefix from the line index and
        // appends the formatted value, with null rendered as "--". For index 2 and a null value
        // the text is "TV:--".
        private val eye2Formatter: (Int, Any?) -> String = { index, value ->
            when (index) {
                // The formatter only receives the line index, so these prefixes line up with
                // whatever order the calculator returns its lines in; reordering the calculator's
                // lines would put the wrong prefix on each value.
                0 -> "TI:"
                1 -> "VT:"
                // Index 3 and above fall to the else branch and get no prefix, so index 3 with a
                // null value shows only "--".
                2 -> "TV:"
                else -> ""
            } + (value?.let { PriceFormatter.formatPriceWithScale(it) } ?: "--")
        }
    }

    /** 均线 MA */
    class MaIndicator(
        params: String = IndicatorParams.maPeriods,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.ma,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("MA", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, SimpleMovingAverage)

    /** 指数均线 EMA */
    class EmaIndicator(
        params: String = IndicatorParams.maPeriods,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.ema,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("EMA", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, ExponentialMovingAverage)

    /** 布林线 BOLL：中轨、上轨、下轨 */
    class BollIndicator(
        params: String = IndicatorParams.bollParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.boll,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("BOLL", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, BollingerBands)

    /** 多空指标 BBI：各周期均线的平均 */
    class BbiIndicator(
        params: String = IndicatorParams.bbiParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.bbi,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("BBI", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, MovingAverage)

    /** 抛物线转向 SAR：上涨段、下跌段 */
    class SarIndicator(
        params: String = IndicatorParams.sarParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = listOf(Color.parseColor("#F6465D"), Color.parseColor("#0ECB81")),
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.sar,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("SAR", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, SarCalculator)

    /** 瀑布线 PUBU */
    class PubuIndicator(
        params: String = IndicatorParams.multiPeriods,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.pb,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("PUBU", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, PubuCalculator)

    /** 天眼智能：三条回归趋势线与三条高低价均线 */
    class EyeSmartIndicator(
        params: String = IndicatorParams.tianyanSmartParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.trend,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("天眼智能", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, MultiMaIndicator)

    /** 天眼能量 */
    class EyeEnergyIndicator(
        params: String = IndicatorParams.tianyanVolumeParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.dreamLine,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("天眼能量", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, TianYanEnergyCalculator)

    /** 成交量 CJL：一个参数为柱，两个参数再加成交笔数线 */
    class CjlIndicator(
        params: String = "1",
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.plain,
        valueFormatter: (Int, Any?) -> String = TechnicalIndicatorLabels.raw
    ) : Indicator("VOL", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, VolumeIndicator)

    /** MACD：DIF、DEA、MACD 柱 */
    class MacdIndicator(
        params: String = IndicatorParams.macdParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.macd,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("MACD", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, MacdCalculator)

    /** KDJ */
    class KdjIndicator(
        params: String = IndicatorParams.kdjParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.kdj,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("KDJ", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, KdjCalculator)

    /** KD */
    class KdIndicator(
        params: String = IndicatorParams.kdParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.kd,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("KD", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, KdCalculator)

    /** RSI */
    class RsiIndicator(
        params: String = IndicatorParams.rsiParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.rsi,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("RSI", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, RsiCalculator)

    /** 乖离率 BIAS */
    class BiasIndicator(
        params: String = IndicatorParams.biasParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.bias,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("BIAS", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, RateOfChange)

    /** 心理线 PSY：PSY、PSYMA */
    class PsyIndicator(
        params: String = IndicatorParams.psyParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.psy,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("PSY", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, PsyCalculator)

    /** 威廉指标 WR */
    class WrIndicator(
        params: String = IndicatorParams.wrParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.wr,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("WR", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, WrCalculator)

    /** 顺势指标 CCI */
    class CciIndicator(
        params: String = IndicatorParams.cciParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.cci,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("CCI", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, CciCalculator)

    /** 平行线差 DMA：DDD、AMA */
    class DmaIndicator(
        params: String = IndicatorParams.dmaParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.ama,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("DMA", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, DmaCalculator)

    /** 能量潮 OBV */
    class ObvIndicator(
        params: String = IndicatorParams.emptyParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.plain,
        valueFormatter: (Int, Any?) -> String = TechnicalIndicatorLabels.raw
    ) : Indicator("OBV", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, ObvCalculator)

    /** 能量指标 CR：CR 与三条均线 */
    class CrIndicator(
        params: String = IndicatorParams.crParams,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.cr,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("CR", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, CrCalculator)

    /** 天眼1号：DDD、AMA */
    class Eye1Indicator(
        params: String = IndicatorParams.tianyan1Params,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = TechnicalIndicatorLabels.ama,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("天眼1号", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, TianYan1Calculator)

    /** 天眼2号：TI 柱与买卖点 */
    class Eye2Indicator(
        params: String = IndicatorParams.tianyan2Params,
        color: Int = DEFAULT_TEXT_COLOR,
        textSize: Float = DEFAULT_TEXT_SIZE,
        textSpacing: Float = DEFAULT_TEXT_SPACING,
        offset: Float = 0f,
        lineWidth: Float = DEFAULT_LINE_WIDTH,
        colors: List<Int> = DEFAULT_COLORS,
        formatter: (Int, Any?) -> String = eye2Formatter,
        valueFormatter: (Int, Any?) -> String = DEFAULT_VALUE_FORMATTER
    ) : Indicator("天眼2号", params, color, textSize, textSpacing, offset, lineWidth, colors, formatter, valueFormatter, TianYan2Calculator)
}
