/*
 * The number of integers in param picks the output, and their values go unused. One integer gives
 * a dotVolume series, two add a second series from count, and any other count or a non-integer
 * part gives an empty list.
 */
package indicator

import com.github.brivelio.entities.KEntity

object VolumeIndicator : IndicatorCalculator<Float> {
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val params = param.split(",")
        val maList = kotlin.runCatching { params.map { it.toInt() } }.getOrDefault(emptyList())
        return when (maList.size) {
            1 -> {
                val result = MutableList<Float?>(input.size) { null }.toMutableList()
                    input.forEachIndexed { index, k->
                        result[index] =k.dotVolume
                    }
                return listOf(result!!)
            }
            2 -> {
                val bars = MutableList<Float?>(input.size) { null }.toMutableList()
                val line = MutableList<Float?>(input.size) { null }.toMutableList()
                input.forEachIndexed { index, k->
                    bars[index] =k.dotVolume
                    // A null count is drawn as 0 rather than left as a gap.
                    line[index] =k.count?.toFloat()?:0f
                }.run {
                    return listOf(bars!!,line)
                }
            }
            else -> {
                emptyList()
            }
        }
    }
}
