/*
 * Keeps each user's open positions in one concurrent map of lists keyed "position_" plus an id,
 * persisted as a whole under a single Hawk key. The map loads from Hawk on first access.
 * updatePosition and remove change only memory until save writes it back, while clear empties
 * memory and storage at once.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.Trade3001Bean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object PositionCache {

    private const val cacheKey = "position_key_cache_"

    private val cache: ConcurrentHashMap<String, MutableList<Trade3001Bean>> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, MutableList<Trade3001Bean>> {
        return try {
            val type = object : TypeToken<HashMap<String, MutableList<Trade3001Bean>>>(){}.type
            // The loaded value is kept only if it is a HashMap, and that cast does not check
            // element types. A read that throws deletes the stored value, so the next start does
            // not hit it again. Both that case and any other result leave the cache empty.
            val loaded = runCatching {
                Hawk.get<Any>(cacheKey, type)
            }.getOrElse {
                // 读取失败时清除已损坏的缓存
                Hawk.delete(cacheKey)
                null
            }
            ConcurrentHashMap(loaded as? HashMap<String, MutableList<Trade3001Bean>> ?: hashMapOf())

        } catch (e: Exception) {
            Hawk.delete(cacheKey)
            ConcurrentHashMap()
        }
    }

    /** 标准 key：position_{userId} */
    private val positionKey get() = "position_${UserPrefs.getUserId()}"

    fun getPositions(): List<Trade3001Bean> = cache[positionKey] ?: mutableListOf()

    /** <P>当前用户的持仓，同 [getPositions]</P> */
    @get:JvmName("positionsValue")
    val positions: List<Trade3001Bean>
        get() = getPositions()

    /** <P>当前用户的持仓，同 [getPositions]</P> */
    fun getList(): List<Trade3001Bean> = getPositions()

    /**
     * Writes under "position_" plus key, but reads use the current user id, so getPositions sees
     * the change only when key is that id. The first zero-volume entry is dropped, then the bean
     * is matched by positionId. Example: [A(id 1, volume 2), B(id 2, volume 0)] with bean id 1
     * volume 0 loses B, then A, and ends empty.
     */
    fun updatePosition(key: String, bean: Trade3001Bean?) {
        if (bean == null) return
        val list = cache.computeIfAbsent("position_$key") { mutableListOf() }
        synchronized(list) {
            val idx = list.indexOfFirst { it.volume.toDouble() == 0.0 }
            if (idx != -1) {
                list.removeAt(idx)
            }
            val existingIdx = list.indexOfFirst { it.positionId == bean.positionId }
            if (existingIdx != -1) {
                if (bean.volume.toDouble() == 0.0) {
                    list.removeAt(existingIdx)
                } else {
                    list[existingIdx] = bean
                }
            } else {
                list.add(0, bean)
            }
        }
    }

    fun remove() { cache.remove(positionKey) }

    fun clear() { cache.clear(); Hawk.delete(cacheKey) }

    fun save() { runCatching { Hawk.put(cacheKey, cache) } }
}
