/*
 * Computes three custom indicators from closes, highs and lows with the same helpers as the
 * standard indicators. Parameters are read by position from PriceSeries.intParams, so p[0] is P1,
 * and each output line goes through series.expand.
 */
package indicator

import com.github.brivelio.entities.KEntity

/**
 * <P>天眼1号(P1..P8)：两条线</P>
 * <P>DDD=(EMA(C,P4)-EMA(C,P2))/EMA(C,P2)*P1（快慢线的偏离，按 P1 放大），AMA=MA(DDD,P3)。</P>
 */
object TianYan1Calculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val p = PriceSeries.intParams(param, 100, 33, 10, 8, 30, 10, 3, 8)
        val series = PriceSeries(input)
        val slow = ema(series.close, p[1])
        val fast = ema(series.close, p[3])
        // A zero slow EMA gives NaN rather than dividing by zero. Example: fast 102, slow 100 and
        // P1 = 100 give (2 / 100) * 100 = 2.
        val ddd = zip(fast, slow) { f, s -> if (s == 0.0) Double.NaN else (f - s) / s * p[0] }
        return listOf(series.expand(ddd), series.expand(ma(ddd, p[2])))
    }
}

/**
 * <P>天眼2号(P1..P7)：柱线与买卖点</P>
 * <P>TI=EMA(C,P1)-EMA(C,P2)，信号线=EMA(TI,P4)；TI 上穿信号线处为买点（VT，取 TI 值），下穿处为卖点（TV）。</P>
 */
object TianYan2Calculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val p = PriceSeries.intParams(param, 5, 34, 30, 10, 3, 12, 21)
        val series = PriceSeries(input)
        val ti = zip(ema(series.close, p[0]), ema(series.close, p[1])) { a, b -> a - b }
        val signal = ema(ti, p[3])
        val buy = DoubleArray(series.size) { Double.NaN }
        val sell = DoubleArray(series.size) { Double.NaN }
        // Starts at 1 because each crossing compares the gap between TI and its signal line on the
        // previous bar with the gap on this bar.
        for (i in 1 until series.size) {
            val before = ti[i - 1] - signal[i - 1]
            val now = ti[i] - signal[i]
            // A gap of exactly 0 on the previous bar still counts as a crossing. A NaN gap fails
            // both comparisons, so no point is marked there. Unmarked bars stay NaN.
            if (before <= 0 && now > 0) buy[i] = ti[i]
            if (before >= 0 && now < 0) sell[i] = ti[i]
        }
        return listOf(series.expand(ti), series.expand(buy), series.expand(sell))
    }
}

/**
 * <P>天眼能量(P1..P6)：四条线</P>
 * <P>MAH=MA(H,P1)，MAL=MA(L,P1)，短线=EMA(C,P2)，梦想线=MA(EMA(C,P3),P4)。</P>
 */
object TianYanEnergyCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val p = PriceSeries.intParams(param, 89, 13, 13, 5, 13, 21)
        val series = PriceSeries(input)
        return listOf(
            series.expand(ma(series.high, p[0])),
            series.expand(ma(series.low, p[0])),
            series.expand(ema(series.close, p[1])),
            series.expand(ma(ema(series.close, p[2]), p[3]))
        )
    }
}
