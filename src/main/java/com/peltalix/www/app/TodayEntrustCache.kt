/*
 * Keeps each user's entrusts (Trade3000Bean) in a map keyed by "today_entrust_" plus a user id.
 * The map is loaded once from Hawk on first access and persisted as a whole only by saveCache.
 * Reads and removal use the current UserPrefs.userId, while addEntrust takes the id part from its
 * caller. A failed load deletes the stored copy and starts empty.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.utils.AppHelper
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object TodayEntrustCache {
    private val mapLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createCache()
        }
    private const val cacheKey = "today_entrust_key_cache_"

    private fun createCache(): ConcurrentHashMap<String, MutableList<Trade3000Bean>> {
        // A stored cache that cannot be read is deleted
        return try {
            val map =
                AppHelper.runCatching {
                    val mapType = TodayEntrustTypeToken().type
                    Hawk.get<Any>(cacheKey, mapType) as? HashMap<String, MutableList<Trade3000Bean>>
                        ?: HashMap()
                }.getOrElse {
                    Hawk.delete(cacheKey)
                    HashMap()
                }
            // A loaded map with a null key or value makes this copy throw, which sends control to
            // the catch that deletes storage.
            ConcurrentHashMap(map)
        } catch (e: Exception) {
            Hawk.delete(cacheKey)
            ConcurrentHashMap<String, MutableList<Trade3000Bean>>()
        }
    }

    private val cache by mapLazy

    private val currentKey get() = "today_entrust_${UserPrefs.userId}"

    fun clearCache() {
        cache.clear()
        Hawk.delete(cacheKey)
    }

    // The entrusts of the current user are returned; key is not used
    fun getEntrusts(key: String): MutableList<Trade3000Bean> = cache[currentKey] ?: ArrayList()

    /** <P>当前用户的当日委托，同 [getEntrusts]</P> */
    fun getList(key: String): MutableList<Trade3000Bean> = getEntrusts(key)

    fun removeCurrentEntrusts() {
        cache.remove(currentKey)
    }

    fun saveCache() {
        AppHelper.runCatching {
            Hawk.put(cacheKey, cache)
        }
    }

    fun addEntrust(
        key: String,
        bean: Trade3000Bean?,
    ) {
        if (bean != null) {
            val entrusts =
                cache.computeIfAbsent(
                    "today_entrust_$key",
                ) {
                    ArrayList()
                }
            // Locking the list keeps the search and the write together against other addEntrust
            // calls that lock the same list.
            synchronized(entrusts) {
                val index =
                    entrusts
                        .indexOfFirst {
                            it.delegateCode == bean.delegateCode
                        }
                // A matching delegateCode is replaced in place, and a new one goes first; for
                // example, codes [A, B] plus C become [C, A, B].
                if (index != -1) {
                    entrusts[index] = bean
                    return@synchronized
                }
                entrusts.add(0, bean)
            }
        }
    }
}
