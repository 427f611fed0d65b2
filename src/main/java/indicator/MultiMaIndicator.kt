package indicator

import com.github.brivelio.entities.KEntity

object MultiMaIndicator:IndicatorCalculator<Float> {
    /**
     * param is ignored. This always returns six lines: three smoothed offsets (20, 60, 100), the
     * 89-bar high and low averages, and the 13-bar high average.
     */
    override fun calculate(param: String, input: List<KEntity>): List<List<Float?>> {
        val x = MovingAverageUtil.smoothedRegressionOffset(input,20,5f,20)
        val y = MovingAverageUtil.smoothedRegressionOffset(input,60,15f,60)
        val z = MovingAverageUtil.smoothedRegressionOffset(input,100,25f,100)
        val yellowLine = MovingAverageUtil.movingAverageBy(input, 89) { it.highPrice }
        val blueLine = MovingAverageUtil.movingAverageBy(input, 89) { it.lowPrice }
        val z3 = MovingAverageUtil.movingAverageBy(input, 13) { it.highPrice }
        return listOf(x, y,z,yellowLine,blueLine,z3)
    }
}
