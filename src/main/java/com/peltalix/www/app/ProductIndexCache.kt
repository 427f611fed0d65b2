/*
 * Holds per-product order settings keyed by code in a concurrent map loaded lazily from Hawk. put,
 * saveAll and remove change only memory until save writes the whole map under one key, and clear
 * also deletes the stored copy.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.ProductIndexBean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object ProductIndexCache {

    private const val cacheKey = "futures_product_index_cache"

    private val cache: ConcurrentHashMap<String, ProductIndexBean> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, ProductIndexBean> {
        return ConcurrentHashMap(Hawk.get<HashMap<String, ProductIndexBean>>(cacheKey, hashMapOf()))
    }

    fun getIndex(code: String): ProductIndexBean {
        // A missing code yields a new default bean that is not stored, so edits to it are lost
        // unless it is passed to put.
        return cache[code] ?: ProductIndexBean(20, 1, 0, 0, false)
    }

    fun saveAll(map: MutableMap<String, ProductIndexBean>) { cache.putAll(map) }

    fun put(code: String, bean: ProductIndexBean?) { if (bean != null) cache[code] = bean }

    /** <P>保存品种的下单设置，同 [put]</P> */
    fun putIndex(code: String, bean: ProductIndexBean?) = put(code, bean)

    /** <P>保存品种的下单设置，同 [put]</P> */
    fun put3(code: String, bean: ProductIndexBean?) = put(code, bean)

    fun remove(code: String) { cache.remove(code) }

    fun clear() { cache.clear(); Hawk.delete(cacheKey) }

    /**
     * This call is not wrapped in runCatching, so a Hawk failure reaches the caller.
     */
    fun save() { Hawk.put(cacheKey, cache) }

    /** <P>写入 Hawk，同 [save]</P> */
    fun save2() = save()
}
