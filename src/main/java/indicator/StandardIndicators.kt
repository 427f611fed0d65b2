/*
 * Implements the common chart indicators as IndicatorCalculator objects. Each one builds a
 * PriceSeries from the entities and combines its close, high, low and volume arrays with the
 * shared helpers (ma, ema, sma, hhv, llv, ref, sum, zip, avedev) as DoubleArrays. It then passes
 * every output line through series.expand. Parameters come from PriceSeries.intParams, which is
 * given the param string and the listed numbers. The result holds one list per line: either one
 * per period given, or a fixed set such as DIF, DEA and MACD.
 */
package indicator

import com.github.brivelio.entities.KEntity
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * MA：各周期收盘价的简单移动平均，参数为周期列表
 */
object SimpleMovingAverage : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val series = PriceSeries(input)
        // Each period parsed from param yields its own line, in the same order.
        return PriceSeries.intParams(param).map { series.expand(ma(series.close, it)) }
    }
}

/**
 * EMA：各周期收盘价的指数移动平均，参数为周期列表
 */
object ExponentialMovingAverage : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val series = PriceSeries(input)
        return PriceSeries.intParams(param).map { series.expand(ema(series.close, it)) }
    }
}

/**
 * MACD(SHORT,LONG,MID)：DIF=EMA(C,SHORT)-EMA(C,LONG)，DEA=EMA(DIF,MID)，MACD=2*(DIF-DEA)
 */
object MacdCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val (short, long, mid) = PriceSeries.intParams(param, 12, 26, 9)
        val series = PriceSeries(input)
        // DIF and DEA are both built on the same close series, so the three lines stay aligned
        // index for index.
        val dif = zip(ema(series.close, short), ema(series.close, long)) { a, b -> a - b }
        val dea = ema(dif, mid)
        val macd = zip(dif, dea) { a, b -> 2 * (a - b) }
        return listOf(series.expand(dif), series.expand(dea), series.expand(macd))
    }
}

/**
 * KDJ(N,M1,M2)：RSV=(C-LLV(L,N))/(HHV(H,N)-LLV(L,N))*100，K=SMA(RSV,M1,1)，D=SMA(K,M2,1)，J=3K-2D
 */
object KdjCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        // The shared kdj works from its own PriceSeries of the same input, so its arrays line up
        // with the series built below.
        val (k, d, j) = kdj(param, input)
        val series = PriceSeries(input)
        return listOf(series.expand(k), series.expand(d), series.expand(j))
    }

    internal fun kdj(param: String, input: List<KEntity>): Triple<DoubleArray, DoubleArray, DoubleArray> {
        val (n, m1, m2) = PriceSeries.intParams(param, 9, 3, 3)
        val series = PriceSeries(input)
        val hh = hhv(series.high, n)
        val ll = llv(series.low, n)
        val rsv = DoubleArray(series.size) { i ->
            val range = hh[i] - ll[i]
            // A flat window (highest high equal to lowest low) would divide by zero, so RSV is set
            // to the midpoint of 50 there.
            if (range == 0.0) 50.0 else (series.close[i] - ll[i]) / range * 100
        }
        val k = sma(rsv, m1, 1)
        val d = sma(k, m2, 1)
        // Example: K = 60 and D = 50 give J = 180 − 100 = 80, so J can go outside 0..100.
        val j = zip(k, d) { a, b -> 3 * a - 2 * b }
        return Triple(k, d, j)
    }
}

/**
 * KD(N,M1,M2)：KDJ 的 K、D 两条线
 */
object KdCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        // Reuses the KDJ computation and drops J.
        val (k, d, _) = KdjCalculator.kdj(param, input)
        val series = PriceSeries(input)
        return listOf(series.expand(k), series.expand(d))
    }
}

/**
 * RSI(N...)：SMA(MAX(C-LC,0),N,1)/SMA(ABS(C-LC),N,1)*100，每个周期一条线
 */
object RsiCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val series = PriceSeries(input)
        val lc = ref(series.close, 1)
        // Where the previous close lc is NaN, up and all are NaN too, so no change is counted
        // there.
        val up = zip(series.close, lc) { c, l -> if (l.isNaN()) Double.NaN else max(c - l, 0.0) }
        val all = zip(series.close, lc) { c, l -> if (l.isNaN()) Double.NaN else abs(c - l) }
        return PriceSeries.intParams(param, 7, 14).map { n ->
            val a = sma(up, n, 1)
            val b = sma(all, n, 1)
            // If the average absolute change is 0 (no price movement in the window), RSI is set to
            // 50. Example: an average gain of 2 against an average move of 4 gives 50.
            series.expand(zip(a, b) { x, y -> if (y == 0.0) 50.0 else x / y * 100 })
        }
    }
}

/**
 * PSY(N,M)：N 日内上涨天数占比*100，PSYMA=MA(PSY,M)
 */
object PsyCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val (n, m) = PriceSeries.intParams(param, 12, 6)
        val series = PriceSeries(input)
        val lc = ref(series.close, 1)
        // A day counts as a rise only when the close is strictly above the previous close; an
        // unchanged close counts as 0.
        val rise = zip(series.close, lc) { c, l -> if (l.isNaN()) Double.NaN else if (c > l) 1.0 else 0.0 }
        val risen = sum(rise, n)
        // Example: 9 rises out of n = 12 days gives 75.
        val psy = DoubleArray(series.size) { risen[it] / n * 100 }
        return listOf(series.expand(psy), series.expand(ma(psy, m)))
    }
}

/**
 * WR(N)：(HHV(H,N)-C)/(HHV(H,N)-LLV(L,N))*100
 */
object WrCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val series = PriceSeries(input)
        return PriceSeries.intParams(param, 14).map { n ->
            val hh = hhv(series.high, n)
            val ll = llv(series.low, n)
            series.expand(DoubleArray(series.size) { i ->
                val range = hh[i] - ll[i]
                // A flat window gives 0. Example: high 110, low 100 and close 104 give (110 − 104)
                // / 10 * 100 = 60.
                if (range == 0.0) 0.0 else (hh[i] - series.close[i]) / range * 100
            })
        }
    }
}

/**
 * CCI(N)：TYP=(H+L+C)/3，CCI=(TYP-MA(TYP,N))/(0.015*AVEDEV(TYP,N))
 */
object CciCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val series = PriceSeries(input)
        val typ = DoubleArray(series.size) { (series.high[it] + series.low[it] + series.close[it]) / 3 }
        return PriceSeries.intParams(param, 14).map { n ->
            val avg = ma(typ, n)
            val dev = avedev(typ, n)
            series.expand(DoubleArray(series.size) { i ->
                if (dev[i] == 0.0) 0.0 else (typ[i] - avg[i]) / (0.015 * dev[i])
            })
        }
    }
}

/**
 * DMA(N1,N2,M)：DDD=MA(C,N1)-MA(C,N2)，AMA=MA(DDD,M)
 */
object DmaCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val (n1, n2, m) = PriceSeries.intParams(param, 10, 50, 10)
        val series = PriceSeries(input)
        val ddd = zip(ma(series.close, n1), ma(series.close, n2)) { a, b -> a - b }
        return listOf(series.expand(ddd), series.expand(ma(ddd, m)))
    }
}

/**
 * OBV：收盘上涨累加成交量，下跌累减
 */
object ObvCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val series = PriceSeries(input)
        val obv = DoubleArray(series.size)
        for (i in 0 until series.size) {
            val last = if (i > 0) obv[i - 1] else 0.0
            obv[i] = when {
                // The first point starts at its own volume. After that, a higher close adds the
                // volume, a lower close subtracts it, and an equal close carries the total
                // forward. Example: volumes 1000, 500, 300 with closes rising then falling give
                // 1000, 1500, 1200.
                i == 0 -> series.volume[i]
                series.close[i] > series.close[i - 1] -> last + series.volume[i]
                series.close[i] < series.close[i - 1] -> last - series.volume[i]
                else -> last
            }
        }
        return listOf(series.expand(obv))
    }
}

/**
 * CR(N,M1,M2,M3)：MID=REF((H+L)/2,1)，CR=SUM(MAX(0,H-MID),N)/SUM(MAX(0,MID-L),N)*100，
 * MAi=REF(MA(CR,Mi),Mi/2.5+1)
 */
object CrCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val p = PriceSeries.intParams(param, 10, 5, 10, 20)
        val series = PriceSeries(input)
        // mid is the midpoint of high and low taken one bar earlier through ref, so its first
        // point has no value and is skipped below.
        val mid = ref(DoubleArray(series.size) { (series.high[it] + series.low[it]) / 2 }, 1)
        val up = sum(zip(series.high, mid) { h, m -> if (m.isNaN()) Double.NaN else max(0.0, h - m) }, p[0])
        val down = sum(zip(mid, series.low) { m, l -> if (m.isNaN()) Double.NaN else max(0.0, m - l) }, p[0])
        // If the downward sum is 0, CR is NaN for that point rather than infinite.
        val cr = zip(up, down) { a, b -> if (b == 0.0) Double.NaN else a / b * 100 }
        val lines = mutableListOf(series.expand(cr))
        for (i in 1 until p.size) {
            // Each remaining parameter adds a moving average of CR shifted by Mi / 2.5 + 1
            // truncated: Mi = 5 shifts by 3, 10 by 5, and 20 by 9.
            lines.add(series.expand(ref(ma(cr, p[i]), (p[i] / 2.5 + 1).toInt())))
        }
        return lines
    }
}

/**
 * SAR(N,STEP,MAX)：抛物线转向，步长与上限为百分数；上涨段与下跌段分成两条线
 */
object SarCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val (n, stepPercent, maxPercent) = PriceSeries.intParams(param, 4, 2, 20)
        val step = stepPercent / 100.0
        val maxAf = maxPercent / 100.0
        val series = PriceSeries(input)
        val rising = DoubleArray(series.size) { Double.NaN }
        val falling = DoubleArray(series.size) { Double.NaN }
        // The first n bars only seed the state, so with n or fewer entities both lines stay NaN.
        if (series.size > n) {
            // The starting trend compares close at n with the first close. The starting SAR and
            // extreme point come from the lowest low and highest high at index n − 1.
            var up = series.close[n] >= series.close[0]
            var sar = if (up) llv(series.low, n)[n - 1] else hhv(series.high, n)[n - 1]
            var ep = if (up) hhv(series.high, n)[n - 1] else llv(series.low, n)[n - 1]
            var af = step
            for (i in n until series.size) {
                if (up) {
                    if (series.low[i] < sar) {
                        up = false
                        // On a reversal the SAR jumps to the previous extreme point, the extreme
                        // restarts at this bar's price, and the acceleration falls back to step.
                        sar = ep
                        ep = series.low[i]
                        af = step
                    } else if (series.high[i] > ep) {
                        ep = series.high[i]
                        // Each new extreme raises the acceleration by step, capped at maxAf. With
                        // the 2 and 20 percent figures, the cap is reached after nine raises.
                        af = min(af + step, maxAf)
                    }
                } else {
                    if (series.high[i] > sar) {
                        up = true
                        sar = ep
                        ep = series.high[i]
                        af = step
                    } else if (series.low[i] < ep) {
                        ep = series.low[i]
                        af = min(af + step, maxAf)
                    }
                }
                // The value shown for bar i is the SAR before it advances; each bar writes only
                // one of the two lines, so the other stays NaN there.
                if (up) rising[i] = sar else falling[i] = sar
                // Example: sar 100, ep 110 and af 0.02 move the SAR to 100.2 for the next bar.
                sar += af * (ep - sar)
            }
        }
        return listOf(series.expand(rising), series.expand(falling))
    }
}

/**
 * 瀑布线 PUBU(N...)：PBn=(EMA(C,n)+MA(C,2n)+MA(C,4n))/3，每个周期一条线
 */
object PubuCalculator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val series = PriceSeries(input)
        return PriceSeries.intParams(param, 4, 6, 9, 13, 18, 24).map { n ->
            val a = ema(series.close, n)
            val b = ma(series.close, 2 * n)
            val c = ma(series.close, 4 * n)
            // Example: with n = 4 the line averages EMA(C,4), MA(C,8) and MA(C,16).
            series.expand(DoubleArray(series.size) { (a[it] + b[it] + c[it]) / 3 })
        }
    }
}
