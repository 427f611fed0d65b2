/*
 * Runs the moving-average, oscillator, MACD and Bollinger indicators of Indicator over the six
 * candles in the class comment and compares each point with hand-worked values. Every indicator
 * takes its parameters as one comma-separated string and returns one list of points per line; a
 * null point marks a bar with too little history behind it.
 */
package indicator

import com.github.brivelio.entities.KEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Indicators on a six-candle series, against values worked out by hand:
 *
 *   open  10   10    12  11    13  14
 *   high  11   12.5  12  13.5  15  14.5
 *   low    9    9.5  10  10.5  12  11
 *   close 10   12    11  13    14  12
 */
@RunWith(RobolectricTestRunner::class)
class IndicatorTest {

    /**
     * The KEntity arguments go high, low, open, close, unlike this helper's open-first order;
     * candles sit one minute apart with a fixed volume of 100.
     */
    private fun candle(i: Int, o: Double, h: Double, l: Double, c: Double) =
        KEntity(i * 60_000L, 0L, null, h, l, o, c, 100.0, null, null, null)

    private val candles = listOf(
        candle(0, 10.0, 11.0, 9.0, 10.0),
        candle(1, 10.0, 12.5, 9.5, 12.0),
        candle(2, 12.0, 12.0, 10.0, 11.0),
        candle(3, 11.0, 13.5, 10.5, 13.0),
        candle(4, 13.0, 15.0, 12.0, 14.0),
        candle(5, 14.0, 14.5, 11.0, 12.0)
    )

    /**
     * Widens each Float point and compares it within 1e-3, so expected values given to four or
     * five decimals pass; a null expected value requires a null point.
     */
    private fun assertLine(expected: List<Double?>, actual: List<Float?>, name: String) {
        assertEquals("$name size", expected.size, actual.size)
        expected.forEachIndexed { i, e ->
            if (e == null) assertNull("$name[$i]", actual[i])
            else assertEquals("$name[$i]", e, actual[i]!!.toDouble(), 1e-3)
        }
    }

    @Test
    fun movingAverages() {
        val ma = Indicator.MaIndicator("3").calculate(candles)
        assertEquals(1, ma.size)
        // MA3 at the last bar is (13 + 14 + 12) / 3 = 13; the first two points are null for lack
        // of three closes.
        assertLine(listOf(null, null, 11.0, 12.0, 12.6667, 13.0), ma[0], "MA3")

        // EMA(3): alpha = 0.5, seeded with the first close
        val ema = Indicator.EmaIndicator("3").calculate(candles)
        // With alpha 0.5 each point is the mean of the close and the previous EMA: 10, (12 + 10)/2
        // = 11, (11 + 11)/2 = 11, (13 + 11)/2 = 12, (14 + 12)/2 = 13, (12 + 13)/2 = 12.5.
        assertLine(listOf(10.0, 11.0, 11.0, 12.0, 13.0, 12.5), ema[0], "EMA3")
    }

    @Test
    fun oscillators() {
        // RSI(3) = SMA(MAX(C-LC,0),3,1) / SMA(ABS(C-LC),3,1) * 100
        val rsi = Indicator.RsiIndicator("3").calculate(candles)
        // Bar 0 has no previous close, so it is null; bar 1 seeds both averages with 2 (RSI 100),
        // and bar 2 gives (0 + 2·2)/3 = 4/3 over (1 + 2·2)/3 = 5/3, that is 80.
        assertLine(listOf(null, 100.0, 80.0, 87.5, 90.2439, 54.4118), rsi[0], "RSI3")

        // KDJ(3,3,3): RSV over 3 bars, K = SMA(RSV,3,1), D = SMA(K,3,1), J = 3K - 2D
        val (k, d, j) = Indicator.KdjIndicator("3,3,3").calculate(candles)
        // K and D start from 50; at bar 1 RSV = (12 - 9)/(12.5 - 9) × 100 = 85.714, K = (85.714 +
        // 2·50)/3 = 61.905, D = (61.905 + 2·50)/3 = 53.968, J = 3·61.905 - 2·53.968 = 77.778.
        assertLine(listOf(50.0, 61.9048, 60.3175, 69.3783, 72.9189, 59.7237), k, "K")
        assertLine(listOf(50.0, 53.9683, 56.0847, 60.5159, 64.6502, 63.0080), d, "D")
        assertLine(listOf(50.0, 77.7778, 68.7831, 87.1032, 89.4562, 53.1550), j, "J")

        // WR(3) = (HHV(H,3) - C) / (HHV(H,3) - LLV(L,3)) * 100
        val wr = Indicator.WrIndicator("3").calculate(candles)
        // Windows shorter than 3 use the bars there are: bar 0 is (11 - 10)/(11 - 9) × 100 = 50,
        // bar 5 is (15 - 12)/(15 - 10.5) × 100 = 66.667.
        assertLine(listOf(50.0, 14.2857, 42.8571, 12.5, 20.0, 66.6667), wr[0], "WR3")
    }

    @Test
    fun macd() {
        // MACD(2,3,2): DIF = EMA(C,2) - EMA(C,3), DEA = EMA(DIF,2), MACD = 2 * (DIF - DEA)
        val (dif, dea, bar) = Indicator.MacdIndicator("2,3,2").calculate(candles)
        // Both averages start at the first close, so every line starts at 0; at bar 1 EMA(2) =
        // 11.333 and EMA(3) = 11 give DIF 0.333, DEA = 2/3·0.333 = 0.222 and the bar 2·(0.333 -
        // 0.222) = 0.222.
        assertLine(listOf(0.0, 0.33333, 0.11111, 0.37037, 0.45679, -0.01440), dif, "DIF")
        assertLine(listOf(0.0, 0.22222, 0.14815, 0.29630, 0.40329, 0.12483), dea, "DEA")
        assertLine(listOf(0.0, 0.22222, -0.07407, 0.14815, 0.10700, -0.27846), bar, "MACD")
    }

    @Test
    fun bollingerBands() {
        // BOLL(3,2): mid = MA(C,3), upper/lower = mid +/- 2 * population std dev of the last 3 closes
        val (mid, upper, lower) = Indicator.BollIndicator("3,2").calculate(candles)
        // At bar 2 the closes 10, 12, 11 have mean 11 and population variance 2/3, so the bands
        // are 11 ± 2·0.8165, that is 12.633 and 9.367.
        assertLine(listOf(null, null, 11.0, 12.0, 12.6667, 13.0), mid, "MID")
        assertLine(listOf(null, null, 12.63299, 13.63299, 15.16110, 14.63299), upper, "UPPER")
        assertLine(listOf(null, null, 9.36701, 10.36701, 10.17223, 11.36701), lower, "LOWER")
    }
}
