/*
 * Gives, for each period in param, the percentage gap between a bar's closePrice and the mean
 * close of the period bars ending there. Parts that are not integers are dropped, and each period
 * fills its own output list.
 */
package indicator

import com.github.brivelio.entities.KEntity

object RateOfChange : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val n = param.split(",").mapNotNull { it.toIntOrNull()}
        val result = MutableList(n.size) { MutableList<Float?>(input.size) { null } }

        // Stores each window's average at the window's first index i and covers closes i to
        // i+period-1. The slot stays null when input[i] has flag 1, and the loop does not run when
        // period exceeds input.size.
        fun simpleMovingAverage(period: Int): List<Float?> {
            val averages = MutableList<Float?>(input.size) { null } // 初始化结果列表
            val end = input.size - period
            for (i in 0..(end)){
                    if (input[i].flag == 1) {
                        continue // 跳过当前索引
                    }
                    // 计算从 i 到 i + period - 1 范围内收盘价的总和
                    val sublist=input.subList(i, i+period)
                    averages[i] = (sublist.sumOf { it.close ?: 0.0 } / period).toFloat() // 计算平均值并存储

            }
            return averages // 返回存储了均线值的列表
        }

        if (n.isNotEmpty() && input.isNotEmpty()) {
            n.forEachIndexed { index, value ->
                val sma = simpleMovingAverage(value)
                val roc = MutableList<Float?>(input.size) { null }
                for (i in 0 until input.size - value + 1) {
                    // currentIndex is the last bar of the window whose average sits at sma[i], so
                    // the comparison is against a trailing mean ending at that bar.
                    val currentIndex = i + value - 1

                    if(input[currentIndex].flag==1) {
                        continue
                    }
                    val smaValue = sma[i] ?: continue
                    val currentClose = input[currentIndex].closePrice

                    // A zero or negative average leaves null. Example: with period 3 and closes
                    // 10, 11, 12, sma[0]=11 and index 2 gets (12−11)/11·100 ≈ 9.09.
                    if (smaValue > 0) {
                        roc[currentIndex] = ((currentClose - smaValue) / smaValue) * 100f
                    }
                }
                result[index] = roc
            }
        }

        return result
    }
}
