package indicator

import com.github.brivelio.entities.KEntity

/**
 * <P>指标计算器</P>
 * <P>param 为逗号分隔的参数（周期等），返回每条线的值，与 input 等长，无值的位置为 null。</P>
 */
interface IndicatorCalculator<T> {
    /**
     * Each inner list has input.size entries, with null wherever there is no value.
     */
    fun calculate(param: String, input: List<KEntity>): List<List<T?>>
}
