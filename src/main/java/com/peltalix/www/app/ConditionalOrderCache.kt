/*
 * Keeps each user's conditional orders (Trade3003Bean) in a map keyed by "3003_" plus a user id.
 * The map is loaded once from Hawk on first access and is saved as a whole only by saveCache.
 * Reads and removal use the current UserPrefs.userId, while addOrder takes the id part from its
 * caller. clearCache wipes both memory and storage for every user.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.utils.AppHelper
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object ConditionalOrderCache {
    private val mapLazy =
        lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            createCache()
        }
    private const val cacheKey = "conditional_key_cache_"

    private fun createCache(): ConcurrentHashMap<String, MutableList<Trade3003Bean>> {
        // A stored cache that cannot be read is deleted
        return try {
            val map =
                AppHelper.runCatching {
                    val mapType = ConditionalOrderTypeToken().type
                    Hawk.get<Any>(cacheKey, mapType) as? HashMap<String, MutableList<Trade3003Bean>>
                        ?: HashMap()
                }.getOrElse {
                    Hawk.delete(cacheKey)
                    HashMap()
                }
            // ConcurrentHashMap rejects null keys or values, so a loaded map holding one throws
            // here, and the catch below deletes the stored copy.
            ConcurrentHashMap(map)
        } catch (e: Exception) {
            Hawk.delete(cacheKey)
            ConcurrentHashMap<String, MutableList<Trade3003Bean>>()
        }
    }

    private val cache by mapLazy

    private val currentKey get() = "3003_${UserPrefs.userId}"

    fun clearCache() {
        cache.clear()
        Hawk.delete(cacheKey)
    }

    /**
     * When the user has no list, a new list that the cache does not keep is returned, so anything
     * added to it is not cached.
     */
    fun getOrders() = cache[currentKey] ?: ArrayList()

    /** <P>当前用户的条件单，同 [getOrders]</P> */
    @get:JvmName("ordersValue")
    val orders: MutableList<Trade3003Bean>
        get() = getOrders()

    /** <P>当前用户的条件单，同 [getOrders]</P> */
    fun getList(): MutableList<Trade3003Bean> = getOrders()

    fun addOrder(
        key: String,
        bean: Trade3003Bean?,
    ) {
        if (bean != null) {
            val orders =
                cache.computeIfAbsent(
                    "3003_$key",
                ) {
                    ArrayList()
                }
            // An order with the same orderId replaces the old one in place, and a new one goes at
            // the end; for example, ids [1, 2] plus id 2 stay two long, while id 3 gives [1, 2,
            // 3].
            val index =
                orders.indexOfFirst {
                    it.orderId == bean.orderId
                }
            if (index != -1) {
                orders[index] = bean
                return
            }
            orders.add(bean)
        }
    }

    fun removeCurrentOrders() {
        cache.remove(currentKey)
    }

    fun saveCache() {
        AppHelper.runCatching {
            Hawk.put(cacheKey, cache)
        }
    }
}
