/*
 * Stores the default drawing style in Hawk, one key per setting, re-read on every call and falling
 * back to fixed defaults when unset. The gold ratios are the exception: they are kept as one JSON
 * map and held in memory. getRatios hands out that live map, so callers edit its entries and then
 * call saveRatios to write it as JSON; passing a different map first replaces the live contents.
 */
package com.peltalix.www.app

import com.github.brivelio.entities.GoldRatioEntity
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.utils.JsonUtils
import java.util.LinkedHashMap

/**
 * <P>画线工具的默认样式（存 Hawk）：颜色、线宽、线型、延伸、价格类型，以及黄金分割的五个比例</P>
 * <P>画线弹窗里选了样式即保存为默认，新画的分析线取这些默认值（见 [AnalysisCache]）</P>
 */
object AnalysisDefaults {

    private const val colorKey = "analysis_color"
    private const val widthKey = "analysis_width"
    private const val effectTagKey = "analysis_effect_tag"
    private const val extendKey = "analysis_extend"
    private const val priceTypeKey = "analysis_price_type"
    private const val ratiosKey = "analysis_gold_ratios"

    /** 黄金分割默认的五个比例，键 ratio1 … ratio5 */
    private val defaultRatios = listOf(0.191f, 0.382f, 0.5f, 0.618f, 0.809f)

    // 弹窗改了比例对象后再 saveRatios(getRatios())，所以取到的须是同一份
    private val ratios: LinkedHashMap<String, GoldRatioEntity> by lazy {
        createRatios()
    }

    /**
     * Called once through the lazy delegate, so every caller shares the same map object.
     */
    private fun createRatios(): LinkedHashMap<String, GoldRatioEntity> {
        val stored = try {
            val json = Hawk.get(ratiosKey, "")
            if (json.isBlank()) {
                null
            } else {
                val type = object : TypeToken<LinkedHashMap<String, GoldRatioEntity>>() {}.type
                JsonUtils.gson().fromJson<LinkedHashMap<String, GoldRatioEntity>>(json, type)
            }
        } catch (e: Exception) {
            // 读取失败时清除已损坏的缓存
            Hawk.delete(ratiosKey)
            null
        }
        // A stored but empty map counts as missing, so the five defaults are rebuilt instead of
        // leaving no ratios.
        if (stored != null && stored.isNotEmpty()) return stored
        val map = LinkedHashMap<String, GoldRatioEntity>()
        // Keys come from the list index plus one, so index 0 gives ratio1 = 0.191 and index 4
        // gives ratio5 = 0.809, all marked selected.
        defaultRatios.forEachIndexed { index, ratio ->
            map["ratio${index + 1}"] = GoldRatioEntity(ratio, true)
        }
        return map
    }

    /** <P>画线颜色，如 #FFFFFF</P> */
    fun getColor(): String = Hawk.get(colorKey, "#FFFFFF")

    /** <P>保存画线颜色</P> */
    fun cacheColor(color: String) {
        Hawk.put(colorKey, color)
    }

    /** <P>画线宽度</P> */
    fun getWidth(): Int = Hawk.get(widthKey, 3)

    /** <P>保存画线宽度</P> */
    fun cacheWidth(width: Int) {
        Hawk.put(widthKey, width)
    }

    /** <P>线型（实线、虚线等）</P> */
    fun getEffectTag(): Int = Hawk.get(effectTagKey, 1)

    /** <P>保存线型</P> */
    fun cacheEffectTag(effectTag: Int) {
        Hawk.put(effectTagKey, effectTag)
    }

    /** <P>线的延伸方式</P> */
    fun getExtend(): Int = Hawk.get(extendKey, 1)

    /** <P>保存线的延伸方式</P> */
    fun cacheExtend(extend: Int) {
        Hawk.put(extendKey, extend)
    }

    /** <P>价格类型（1、2、3，水平线与黄金分割用）</P> */
    fun getPriceType(): Int = Hawk.get(priceTypeKey, 2)

    /** <P>保存价格类型</P> */
    fun cachePrice(priceType: Int) {
        Hawk.put(priceTypeKey, priceType)
    }

    /** <P>黄金分割的五个比例，键 ratio1 … ratio5；改了其中的对象后以 [saveRatios] 保存</P> */
    fun getRatios(): MutableMap<String, GoldRatioEntity> = ratios

    /** <P>保存黄金分割的比例</P> */
    fun saveRatios(value: Map<String, GoldRatioEntity>) {
        // This is an identity check. If the live map itself is passed back, clearing it would
        // empty the source before putAll, so the copy is skipped.
        if (value !== ratios) {
            ratios.clear()
            ratios.putAll(value)
        }
        // A serialisation or Hawk failure is swallowed, and the in-memory map keeps the new values
        // either way.
        runCatching {
            Hawk.put(ratiosKey, JsonUtils.gson().toJson(ratios))
        }
    }
}
