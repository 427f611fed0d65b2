/*
 * Drops placeholder points (flag 1) from the candle list into compact double arrays, runs rolling
 * helpers over them with NaN meaning no value, and maps results back to the original positions.
 * Callers build a PriceSeries, compute on its arrays, then call expand, so each output list
 * matches the input length.
 */
package indicator

import com.github.brivelio.entities.KEntity
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * <P>指标计算用的序列：只取有数据的点（补齐的空点不参与计算），算完再按原位置展开，空点为 null。</P>
 */
internal class PriceSeries(private val input: List<KEntity>) {

    /** 有数据的点在 input 中的下标 */
    val positions: IntArray = input.indices.filter { input[it].flag != 1 }.toIntArray()

    val size: Int get() = positions.size

    /**
     * A missing close becomes NaN; open, high and low fall back to close, so they are NaN only
     * where close is.
     */
    val close: DoubleArray = DoubleArray(size) { input[positions[it]].close ?: Double.NaN }
    val open: DoubleArray = DoubleArray(size) { input[positions[it]].open ?: close[it] }
    val high: DoubleArray = DoubleArray(size) { input[positions[it]].high ?: close[it] }
    val low: DoubleArray = DoubleArray(size) { input[positions[it]].low ?: close[it] }
    /**
     * Missing volume counts as zero, not as no value.
     */
    val volume: DoubleArray = DoubleArray(size) { input[positions[it]].volume ?: 0.0 }

    /** 按原位置展开，NaN 与空点为 null */
    fun expand(values: DoubleArray): List<Float?> {
        val result = MutableList<Float?>(input.size) { null }
        for (i in 0 until size) {
            val v = values[i]
            // Infinite results, such as from a division by zero, are dropped like NaN and stay
            // null.
            if (!v.isNaN() && !v.isInfinite()) {
                result[positions[i]] = v.toFloat()
            }
        }
        return result
    }

    companion object {
        /** 解析逗号分隔的整数参数，缺少的用 defaults 补 */
        fun intParams(param: String, vararg defaults: Int): IntArray {
            // Parts that do not parse are removed, so later values shift left: "5,x,10" gives 5
            // and 10, and "2.7" truncates to 2.
            val parsed = param.split(",").mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
            // With defaults 9,3,3 that becomes 5,10,3; every value is raised to at least 1.
            return IntArray(max(parsed.size, defaults.size)) { i ->
                (parsed.getOrNull(i) ?: defaults[i]).coerceAtLeast(1)
            }
        }
    }
}

/** 简单移动平均 MA(X,N)，窗口内有 NaN 时为 NaN */
internal fun ma(x: DoubleArray, n: Int): DoubleArray {
    val out = DoubleArray(x.size) { Double.NaN }
    var sum = 0.0
    var valid = 0
    for (i in x.indices) {
        if (x[i].isNaN()) {
            // A NaN restarts the window, so after a gap n fresh values are needed before output
            // resumes.
            sum = 0.0
            valid = 0
            continue
        }
        sum += x[i]
        valid++
        if (valid > n) {
            sum -= x[i - n]
            valid = n
        }
        if (valid == n) out[i] = sum / n
    }
    return out
}

/** 指数移动平均 EMA(X,N)，以第一个有效值起算 */
internal fun ema(x: DoubleArray, n: Int): DoubleArray {
    val out = DoubleArray(x.size) { Double.NaN }
    // n = 9 gives alpha 0.2.
    val alpha = 2.0 / (n + 1)
    var last = Double.NaN
    for (i in x.indices) {
        if (x[i].isNaN()) continue
        last = if (last.isNaN()) x[i] else alpha * x[i] + (1 - alpha) * last
        out[i] = last
    }
    return out
}

/** 加权移动平均 SMA(X,N,M) = (M*X + (N-M)*上一值)/N，以第一个有效值起算 */
internal fun sma(x: DoubleArray, n: Int, m: Int): DoubleArray {
    val out = DoubleArray(x.size) { Double.NaN }
    var last = Double.NaN
    for (i in x.indices) {
        if (x[i].isNaN()) continue
        // With n 3 and m 1 this is (x + 2 × last) / 3.
        last = if (last.isNaN()) x[i] else (m * x[i] + (n - m) * last) / n
        out[i] = last
    }
    return out
}

/** N 周期最高值（不足 N 个时取已有的） */
internal fun hhv(x: DoubleArray, n: Int): DoubleArray = DoubleArray(x.size) { i ->
    var v = Double.NaN
    // NaN entries are skipped; a window of only NaN stays NaN.
    for (j in max(0, i - n + 1)..i) if (!x[j].isNaN()) v = if (v.isNaN()) x[j] else max(v, x[j])
    v
}

/** N 周期最低值（不足 N 个时取已有的） */
internal fun llv(x: DoubleArray, n: Int): DoubleArray = DoubleArray(x.size) { i ->
    var v = Double.NaN
    for (j in max(0, i - n + 1)..i) if (!x[j].isNaN()) v = if (v.isNaN()) x[j] else min(v, x[j])
    v
}

/** 前 N 个的值 REF(X,N) */
internal fun ref(x: DoubleArray, n: Int): DoubleArray = DoubleArray(x.size) { i -> if (i >= n) x[i - n] else Double.NaN }

/** N 周期求和（窗口内有 NaN 时为 NaN） */
internal fun sum(x: DoubleArray, n: Int): DoubleArray {
    val avg = ma(x, n)
    return DoubleArray(x.size) { avg[it] * n }
}

/** N 周期平均绝对偏差 AVEDEV(X,N) */
internal fun avedev(x: DoubleArray, n: Int): DoubleArray {
    val avg = ma(x, n)
    return DoubleArray(x.size) { i ->
        if (avg[i].isNaN()) Double.NaN else {
            var s = 0.0
            // avg is non-NaN only when the last n values are all valid, so this loop sees no NaN.
            for (j in i - n + 1..i) s += abs(x[j] - avg[i])
            s / n
        }
    }
}

/** 两序列逐点运算 */
internal inline fun zip(a: DoubleArray, b: DoubleArray, op: (Double, Double) -> Double): DoubleArray =
    DoubleArray(a.size) { op(a[it], b[it]) }
