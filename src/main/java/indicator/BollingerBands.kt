/*
 * Computes Bollinger bands from param "N,M" or "N,M,K" and returns three lists as long as input:
 * middle, upper and lower. Each band uses a trailing N-bar mean of close plus or minus M
 * population standard deviations, and a null close counts as 0.
 */
package indicator

import com.github.brivelio.entities.KEntity
import kotlin.math.pow
import kotlin.math.sqrt

object BollingerBands : IndicatorCalculator<Float> {

    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val parameters = param.split(",")
        val result = listOf(
            MutableList<Float?>(input.size) { null }, // 中轨
            MutableList<Float?>(input.size) { null }, // 上轨
            MutableList<Float?>(input.size) { null }  // 下轨
        )

        // With any other parameter count, all three lists come back full of nulls; a part that is
        // not an integer throws NumberFormatException.
        if (parameters.size !in 2..3) {
            return result
        }

        // 两个参数 (N,M) 时中轨取同一周期
        val (n, m) = parameters.map { it.toInt() }
        // K sets the middle line's period and falls back to N; when K exceeds N, the middle stays
        // null for longer than the bands.
        val k = parameters.getOrNull(2)?.toInt() ?: n

        for (i in input.indices) {
            // Bars before the first full N window and bars with flag 1 keep null in every band.
            if (i >= n - 1 && input[i].flag !=1) {
                val mean = mean(input, i, n)
                val stdDeviation = stdDev(input, i, n, mean)
                result[0][i] = if (i >= k - 1) mean(input, i, k).toFloat() else null // 中轨
                result[1][i] = (mean + m * stdDeviation).toFloat() // 上轨
                result[2][i] = (mean - m * stdDeviation).toFloat() // 下轨
            }
        }
        return result
    }

    private fun mean(data: List<KEntity>, index: Int, period: Int): Double {
        val slice = data.subList(index - period + 1, index + 1)
        return slice.sumOf { it.close ?: 0.0 } / period
    }

    private fun stdDev(data: List<KEntity>, index: Int, period: Int, mean: Double): Double {
        val slice = data.subList(index - period + 1, index + 1)
        // Divides by period, not period minus one. Example: closes 1, 2, 3 with N=3 and M=2 give
        // mean 2, deviation √(2/3)≈0.816, upper ≈3.63 and lower ≈0.37.
        return sqrt(slice.sumOf { power((it.close ?: 0.0) - mean, 2) } / period)
    }

    private fun power(value: Double, exponent: Int): Double {
        return value.pow(exponent)
    }
}
