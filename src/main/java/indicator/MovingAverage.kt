package indicator

import com.github.brivelio.entities.KEntity
import kotlin.math.max

/**
 * Averages close over every period in param, then merges them into a single line. For each bar,
 * the result is the mean of that bar's per-period values.
 */
object MovingAverage : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val list = param.split(",")
        // A period that is not an integer empties the whole list, and then every output value
        // stays null.
        val maList = runCatching {
            list.map { it.toInt() }
        }.getOrElse {
            emptyList()
        }
        val result = List(maList.size) { List(input.size) { null as Float? }.toMutableList() }
        input.forEachIndexed { index, it ->
            if(it.flag== 1){
                maList.forEachIndexed { maIndex, _ ->
                    result[maIndex][index] = null
                }
            }else{
                maList.forEachIndexed { maIndex, maPeriod ->
                    val startIndex = max(0, index - maPeriod + 1)
                    val windowData = input.subList(startIndex, index + 1)
                    // 计算均线值
                    result[maIndex][index] = (windowData.sumOf { it.close ?: 0.0 } / windowData.size).toFloat()
                }
            }
        }
        val averageData = MutableList(input.size) { null as Float? }
        for (i in input.indices) {
            // Nulls are skipped, so the merge divides only by the number of periods that produced
            // a value.
            val validValues = result.mapNotNull { it[i] }
            if (validValues.isNotEmpty()) {
                averageData[i] = validValues.average().toFloat()
            }
        }
        return listOf(averageData)
    }
}
