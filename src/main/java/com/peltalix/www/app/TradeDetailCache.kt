/*
 * Holds trade detail lists in one concurrent map, loaded from Hawk on first use and written back
 * only by save. updateDetail writes under "trade_detail_" plus the given key. getDetails and
 * remove act on the key built from the current user id, so they see those writes only when the two
 * match.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.Trade3002Bean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object TradeDetailCache {

    private const val cacheKey = "trade_detail_key_cache_"

    private val cache: ConcurrentHashMap<String, MutableList<Trade3002Bean>> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, MutableList<Trade3002Bean>> {
        return try {
            val type = object : TypeToken<HashMap<String, MutableList<Trade3002Bean>>>(){}.type
            // The loaded value is kept only if it is a HashMap. A read that throws also deletes
            // the stored value.
            val loaded = runCatching {
                Hawk.get<Any>(cacheKey, type)
            }.getOrElse {
                // 读取失败时清除已损坏的缓存
                Hawk.delete(cacheKey)
                null
            }
            ConcurrentHashMap(loaded as? HashMap<String, MutableList<Trade3002Bean>> ?: hashMapOf())

        } catch (e: Exception) {
            Hawk.delete(cacheKey)
            ConcurrentHashMap()
        }
    }

    /** 标准 key：trade_detail_{userId} */
    private val detailKey get() = "trade_detail_${UserPrefs.getUserId()}"

    fun getDetails(key: String): List<Trade3002Bean> {
        val detailKey = this.detailKey
        return cache[detailKey] ?: mutableListOf()
    }

    /**
     * Matches entries by tradeCode while holding the list's own lock: a known code is replaced in
     * place, and a new one goes to the front, so the list runs newest first. Example: [T2, T1]
     * plus T3 gives [T3, T2, T1], and a later T2' then gives [T3, T2', T1].
     */
    fun updateDetail(key: String, bean: Trade3002Bean?) {
        if (bean == null) return
        val list = cache.computeIfAbsent("trade_detail_${key}") { mutableListOf() }
        synchronized(list) {
            val idx = list.indexOfFirst { it.tradeCode == bean.tradeCode }
            if (idx != -1) list[idx] = bean else list.add(0, bean)
        }
    }

    fun remove() {
        val detailKey = this.detailKey
        cache.remove(detailKey)
    }

    fun clear() { cache.clear(); Hawk.delete(cacheKey) }

    fun save() { runCatching { Hawk.put(cacheKey, cache) } }
}
