/*
 * Computes moving averages of any per-entity value, and a least-squares forecast line smoothed by
 * a moving average. Both build a PriceSeries, fill a DoubleArray indexed by series position, pass
 * it through ma and return series.expand of the result.
 */
package indicator

import com.github.brivelio.entities.KEntity

/**
 * <P>均线工具：按任意取值求移动平均、平滑的线性回归预测线</P>
 */
object MovingAverageUtil {

    /**
     * 按 selector 取值求 period 周期简单移动平均，空点为 null
     */
    fun movingAverageBy(input: List<KEntity>, period: Int, selector: (KEntity) -> Double): List<Float?> {
        val series = PriceSeries(input)
        // positions maps each series index to an index in input, so selector only runs on the
        // entities those positions point to.
        val values = DoubleArray(series.size) { selector(input[series.positions[it]]) }
        return series.expand(ma(values, period.coerceAtLeast(1)))
    }

    /**
     * 收盘价在 period 周期内做最小二乘直线回归，取回归线向后延伸 offset 个周期处的值，
     * 再以 smooth 周期简单移动平均平滑
     */
    fun smoothedRegressionOffset(input: List<KEntity>, period: Int, offset: Float, smooth: Int): List<Float?> {
        val series = PriceSeries(input)
        // At least two points are needed: with n = 1, sumX and sumXX are both 0 and the
        // denominator would be 0.
        val n = period.coerceAtLeast(2)
        // Points before n - 1, and windows that contain a NaN close, stay NaN here.
        val forecast = DoubleArray(series.size) { Double.NaN }
        // x 取 0..n-1 时的常量
        val sumX = n * (n - 1) / 2.0
        val sumXX = (n - 1) * n * (2 * n - 1) / 6.0
        val denominator = n * sumXX - sumX * sumX
        for (i in n - 1 until series.size) {
            var sumY = 0.0
            var sumXY = 0.0
            var valid = true
            for (k in 0 until n) {
                val y = series.close[i - n + 1 + k]
                if (y.isNaN()) {
                    valid = false
                    break
                }
                sumY += y
                sumXY += k * y
            }
            if (!valid) continue
            // Example with n = 3 and closes 10, 11, 13: sumX 3, sumXX 5, denominator 6, sumY 34,
            // sumXY 37, slope 1.5, intercept about 9.83. Offset 0 gives 12.83 and offset 1 gives
            // 14.33.
            val slope = (n * sumXY - sumX * sumY) / denominator
            val intercept = (sumY - slope * sumX) / n
            forecast[i] = intercept + slope * (n - 1 + offset)
        }
        return series.expand(ma(forecast, smooth.coerceAtLeast(1)))
    }
}
