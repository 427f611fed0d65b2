/*
 * Caches trade calendar lists by key in a concurrent map read lazily from Hawk. saveAll merges its
 * entries and persists at once. put and remove wait for an explicit save, and clear wipes both
 * memory and storage.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.TradeCalendarBean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object TradeCalendarCache {

    private const val cacheKey = "trade_calendar_map_key"

    private val cache: ConcurrentHashMap<String, List<TradeCalendarBean>> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, List<TradeCalendarBean>> {
        return try {
            val type = object : TypeToken<HashMap<String, List<TradeCalendarBean>>>(){}.type
            // A read that throws deletes the stored value, so the next start does not fail on it
            // again. A result that is not a HashMap simply gives an empty cache.
            val loaded = runCatching {
                Hawk.get<Any>(cacheKey, type)
            }.getOrElse {
                // 读取失败时清除已损坏的缓存
                Hawk.delete(cacheKey)
                null
            }
            ConcurrentHashMap(loaded as? HashMap<String, List<TradeCalendarBean>> ?: hashMapOf())

        } catch (e: Exception) {
            Hawk.delete(cacheKey)
            ConcurrentHashMap()
        }
    }

    /**
     * An unknown key returns a new empty list. A ClassCastException here deletes only the stored
     * copy, not the in-memory entries.
     */
    fun getCalendar(key: String): List<TradeCalendarBean> {
        return try {
            cache[key] ?: mutableListOf()
        } catch (e: ClassCastException) {
            Hawk.delete(cacheKey)
            mutableListOf()
        }
    }

    fun saveAll(map: Map<String, List<TradeCalendarBean>>) {
        cache.putAll(map)
        save()
    }

    /**
     * Unlike put in the other caches, a null list is stored as an empty list rather than ignored.
     */
    fun put(key: String, list: List<TradeCalendarBean>?) { cache[key] = list ?: mutableListOf() }

    fun remove(key: String) { cache.remove(key) }

    fun clear() { cache.clear(); Hawk.delete(cacheKey) }

    /** <P>清除交易日历缓存，同 [clear]</P> */
    fun clearCache() = clear()

    fun save() { runCatching { Hawk.put(cacheKey, cache) } }
}
