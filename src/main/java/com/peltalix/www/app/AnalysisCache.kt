/*
 * Keeps chart analysis lines in memory, grouped by viewTag and then by line id, and parses them
 * once from a JSON string in Hawk on first use. Changes reach Hawk only through saveTimelines,
 * which flush and removeTimeline also call. The outer map is concurrent, and each inner
 * LinkedHashMap is guarded by synchronizing on itself, so reads, writes and the save snapshot all
 * take the same lock. The rest of the object only forwards the default drawing style from
 * AnalysisDefaults, both as properties with renamed JVM getters and as matching get functions.
 */
package com.peltalix.www.app

import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.GoldRatioEntity
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.utils.JsonUtils
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * <P>图表上画的分析线（趋势线、水平线、黄金分割等）：按图表（viewTag）存放，每条线以其 id 为键，存 Hawk</P>
 * <P>新画的线取 [AnalysisDefaults] 里的默认样式，这里也以属性与函数两种写法给出</P>
 */
object AnalysisCache {

    private const val cacheKey = "analysis_line_cache"

    /**
     * Lazy, so the JSON is parsed on first access, and Hawk must already be initialised by then.
     * The inner maps are created only by the load or by computeIfAbsent and are never swapped out,
     * so each view keeps one lock.
     */
    private val timelines: ConcurrentHashMap<String, LinkedHashMap<String, CustomLineEntity>> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, LinkedHashMap<String, CustomLineEntity>> {
        return try {
            val json = Hawk.get(cacheKey, "")
            // Blank JSON means nothing is stored and gives an empty cache; a null result from Gson
            // also becomes an empty cache.
            if (json.isBlank()) {
                ConcurrentHashMap()
            } else {
                val type = object : TypeToken<HashMap<String, LinkedHashMap<String, CustomLineEntity>>>() {}.type
                val loaded: HashMap<String, LinkedHashMap<String, CustomLineEntity>>? =
                    JsonUtils.gson().fromJson(json, type)
                ConcurrentHashMap(loaded ?: hashMapOf())
            }
        } catch (e: Exception) {
            // 读取失败时清除已损坏的缓存
            Hawk.delete(cacheKey)
            ConcurrentHashMap()
        }
    }

    /** <P>某图表上某合约（symbolId = 合约代码_isMainConnection）的分析线</P> */
    fun getTimelines(viewTag: String, symbolId: String): List<CustomLineEntity> {
        val lines = timelines[viewTag] ?: return emptyList()
        // Filters under the inner map's lock and returns a new list in insertion order that holds
        // only lines whose instrument equals symbolId.
        return synchronized(lines) { lines.values.filter { it.instrument == symbolId } }
    }

    /** <P>放入（或替换）一条分析线，[saveTimelines] 后写入 Hawk</P> */
    fun putTimeline(viewTag: String, id: String, line: CustomLineEntity) {
        // computeIfAbsent makes creating the inner map atomic, so two threads adding to a new
        // viewTag share one map and one lock.
        val lines = timelines.computeIfAbsent(viewTag) { LinkedHashMap() }
        synchronized(lines) {
            // An existing id is replaced where it stands and keeps its place in the LinkedHashMap;
            // nothing is written to Hawk until saveTimelines runs.
            lines[id] = line
        }
    }

    /** <P>放入（或替换）一条分析线，同 [putTimeline]</P> */
    fun saveLine(viewTag: String, id: String, line: CustomLineEntity) = putTimeline(viewTag, id, line)

    /** <P>删除一条分析线并写入 Hawk</P> */
    fun removeTimeline(viewTag: String, id: String) {
        val lines = timelines[viewTag] ?: return
        synchronized(lines) {
            lines.remove(id)
        }
        // Unlike putTimeline, a removal is persisted at once; an unknown viewTag returns before
        // anything is saved.
        saveTimelines()
    }

    /** <P>写入 Hawk</P> */
    fun saveTimelines() {
        runCatching {
            // Each inner map is copied under its own lock, so Gson serialises a stable snapshot.
            // Any failure is swallowed by runCatching, and the previously stored JSON then stays
            // in Hawk.
            val snapshot = HashMap<String, Map<String, CustomLineEntity>>()
            timelines.forEach { (viewTag, lines) ->
                snapshot[viewTag] = synchronized(lines) { LinkedHashMap(lines) }
            }
            Hawk.put(cacheKey, JsonUtils.gson().toJson(snapshot))
        }
    }

    /** <P>写入 Hawk，同 [saveTimelines]</P> */
    fun flush() = saveTimelines()

    // ---------------- 新画的线的默认样式（即 AnalysisDefaults） ----------------

    /** <P>默认画线颜色</P> */
    @get:JvmName("colorValue")
    val color: String
        get() = AnalysisDefaults.getColor()

    /** <P>默认画线颜色，同 [color]</P> */
    fun getColor(): String = color

    /** <P>默认画线宽度（CustomLineEntity.pathWidth）</P> */
    @get:JvmName("widthValue")
    val width: Int
        get() = AnalysisDefaults.getWidth()

    /** <P>默认画线宽度，同 [width]</P> */
    fun getWidth(): Int = width

    /** <P>默认线型</P> */
    @get:JvmName("effectTagValue")
    val effectTag: Int
        get() = AnalysisDefaults.getEffectTag()

    /** <P>默认线型，同 [effectTag]</P> */
    fun getEffectTag(): Int = effectTag

    /** <P>默认延伸方式</P> */
    @get:JvmName("extendValue")
    val extend: Int
        get() = AnalysisDefaults.getExtend()

    /** <P>默认延伸方式，同 [extend]</P> */
    fun getExtend(): Int = extend

    /** <P>默认价格类型</P> */
    @get:JvmName("priceValue")
    val price: Int
        get() = AnalysisDefaults.getPriceType()

    /** <P>默认价格类型，同 [price]</P> */
    fun getPrice(): Int = price

    /** <P>新黄金分割线的比例：默认比例 ratio1 … ratio5 的副本（改线上的比例不影响默认值）</P> */
    fun getRatios(): List<GoldRatioEntity> =
        AnalysisDefaults.getRatios().values.map { GoldRatioEntity(it.ratio, it.isSelect) }

    /** <P>新黄金分割线的比例，按比例从小到大</P> */
    @get:JvmName("sortedRatiosValue")
    val sortedRatios: List<GoldRatioEntity>
        get() = getRatios().sortedBy { it.ratio }

    /** <P>新黄金分割线的比例，按比例从小到大，同 [sortedRatios]</P> */
    fun getSortedRatios(): List<GoldRatioEntity> = sortedRatios
}
