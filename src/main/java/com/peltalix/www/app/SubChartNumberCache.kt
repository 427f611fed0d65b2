/*
 * Keeps sub-chart counts per type in a map loaded lazily from JSON in Hawk; setChartNumber changes
 * only memory until saveCache writes it back. The count the K-line actually uses depends on how
 * many common indexes have type 2 and are selected, capped at three, and the stored value is
 * clamped into that range.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.utils.JsonUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * <P>图表副图数量设置：type 1 为主窗口（分时图）的副图数，type 2 为 K 线的副图数，存 Hawk</P>
 * <P>K 线副图各显示一个已勾选的副图指标（常用指标里 type == 2 且选中的），所以实际副图数不超过勾选的个数，最多 3 个</P>
 */
object SubChartNumberCache {

    private const val cacheKey = "sub_chart_number_cache"

    /** 副图最多个数 */
    private const val MAX_CHART_NUMBER = 3

    /** 未设置时的副图数 */
    private const val DEFAULT_CHART_NUMBER = 1

    /**
     * Lazy, so Hawk is read on first use. A blank or unreadable value gives an empty map, and an
     * unset type then reads as 1.
     */
    private val cache: ConcurrentHashMap<Int, Int> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<Int, Int> {
        return try {
            val json = Hawk.get(cacheKey, "")
            if (json.isBlank()) {
                ConcurrentHashMap()
            } else {
                val type = object : TypeToken<HashMap<Int, Int>>() {}.type
                val loaded: HashMap<Int, Int>? = JsonUtils.gson().fromJson(json, type)
                ConcurrentHashMap(loaded ?: hashMapOf())
            }
        } catch (e: Exception) {
            // 读取失败时清除已损坏的缓存
            Hawk.delete(cacheKey)
            ConcurrentHashMap()
        }
    }

    /** <P>保存的副图数：type 1 主窗口，type 2 K 线</P> */
    fun getChartNumber(type: Int): Int = cache[type] ?: DEFAULT_CHART_NUMBER

    /** <P>设置副图数（[saveCache] 后写入 Hawk）：type 1 主窗口，type 2 K 线</P> */
    fun setChartNumber(type: Int, number: Int) {
        cache[type] = number
    }

    /** <P>写入 Hawk</P> */
    fun saveCache() {
        runCatching {
            // Copies the map into a HashMap before serialising; any failure is swallowed by
            // runCatching.
            Hawk.put(cacheKey, JsonUtils.gson().toJson(HashMap(cache)))
        }
    }

    /** 勾选的副图指标个数 */
    private fun selectedSubChartCount(): Int =
        getCommonIndexes()?.count { it.type == 2 && it.select } ?: 0

    /** K 线副图数的上限：勾选的副图指标个数，最多 [MAX_CHART_NUMBER] */
    private fun chartNumberLimit(): Int = minOf(selectedSubChartCount(), MAX_CHART_NUMBER)

    /** <P>是否勾选了副图指标（没有时不显示 K 线副图数的选择）</P> */
    fun hasSelectedSubCharts(): Boolean = selectedSubChartCount() > 0

    /** <P>K 线副图数可选的值：1 到上限</P> */
    fun getChartNumberOptions(): List<Int> = (1..chartNumberLimit()).toList()

    /** <P>K 线实际显示的副图数：保存的 K 线副图数限定在 1 到上限之间；没有勾选副图指标时为 0</P> */
    fun getMaxChartNumber(): Int {
        val limit = chartNumberLimit()
        // With 5 indexes selected the limit is 3, so a stored 4 shows as 3. With 2 selected and
        // nothing stored the result is 1. With none selected the result is 0 and the stored value
        // is not read.
        return if (limit <= 0) 0 else getChartNumber(2).coerceIn(1, limit)
    }

    /** <P>K 线实际显示的副图数，同 [getMaxChartNumber]</P> */
    @get:JvmName("maxChartNumberValue")
    val maxChartNumber: Int
        get() = getMaxChartNumber()
}
