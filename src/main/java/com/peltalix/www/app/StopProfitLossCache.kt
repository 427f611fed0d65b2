/*
 * Holds stop-profit and stop-loss orders per user in a ConcurrentHashMap keyed by
 * "stop_profit_loss_" plus a user id. The map is loaded lazily, once, from Hawk under one storage
 * key, and it is written back only when saveCache runs. update applies incoming order states to
 * one user's list by inserting, replacing or removing entries by orderId. The read accessors
 * resolve the current user through UserPrefs.userId, and clearAll empties both memory and storage.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.utils.AppHelper
import java.util.concurrent.ConcurrentHashMap

object StopProfitLossCache {

    private const val CACHE_KEY = "stop_profit_loss_key_cache_"
    /**
     * SYNCHRONIZED lazy means the first access from any thread runs createCache once, and every
     * later access shares that same map.
     */
    private val cacheLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createCache()
    }

    // 初始化/获取缓存
    // 通过委托加载，保证当用到时加载数据
    private fun createCache(): ConcurrentHashMap<String, MutableList<Trade3004Bean>> {
        return try {
            // The empty HashMap given to with is the fallback; inside the lambdas, this and
            // this@with both refer to it.
            with<HashMap<String, MutableList<Trade3004Bean>>, HashMap<String, MutableList<Trade3004Bean>>>(HashMap()) {
                AppHelper.runCatching {
                    // The as? cast turns an absent key or a value of another type into the empty
                    // fallback map.
                    Hawk.get<Any>(
                        CACHE_KEY,
                        StopProfitLossCacheType().type
                    ) as? HashMap<String, MutableList<Trade3004Bean>> ?: this@with
                }.getOrElse {
                    // The unreadable stored data is dropped so the next load does not fail on it
                    // again, and loading continues with the empty map.
                    Hawk.delete(CACHE_KEY) // 当解析报异常时，清除缓存数据
                    this
                }
            }.let {
                ConcurrentHashMap(it)
            }
        } catch (e: Exception) {
            // This catches anything that escapes the inner handler, again clearing storage and
            // starting from an empty map.
            Hawk.delete(CACHE_KEY) // 当解析报异常时，清除缓存数据
            ConcurrentHashMap()
        }
    }

    /**
     * 当前用户的缓存key
     */
    private val cacheKey: String
        get() {
            // The key follows UserPrefs.userId, so one map serves every user who has signed in.
            return "stop_profit_loss_${UserPrefs.userId}"
        }
    private val cache: ConcurrentHashMap<String, MutableList<Trade3004Bean>>
        get() {
            return cacheLazy.value
        }

    /**
     * 获取当前用户所有的止盈止损订单
     */
    @get:JvmName("stopProfitLossListValue")
    val stopProfitLossList: MutableList<Trade3004Bean>
        get() {
            // When the user has no entry, this returns a new list that is not stored, so adding to
            // it never reaches the cache.
            return cache[cacheKey] ?: mutableListOf()
        }

    /** <P>当前用户所有的止盈止损订单，同 [stopProfitLossList]</P> */
    fun getStopProfitLossList(): MutableList<Trade3004Bean> = stopProfitLossList

    /** <P>当前用户所有的止盈止损订单，同 [stopProfitLossList]</P> */
    fun getOrders(): MutableList<Trade3004Bean> = stopProfitLossList

    /** <P>当前用户所有的止盈止损订单，同 [stopProfitLossList]</P> */
    fun getList(): MutableList<Trade3004Bean> = stopProfitLossList

    /**
     * 更新指定用户的止盈止损订单
     *
     * @param key 用户ID
     */
    fun update(key: String, bean: Trade3004Bean?) {

        // A null bean is ignored.
        bean ?: return

        val cache = this.cache
        // The key comes from the parameter, not from the current user, but it uses the same format
        // as cacheKey.
        val cacheKey = "stop_profit_loss_${key}"
        val newList: (key: String) -> MutableList<Trade3004Bean> = {
            mutableListOf()
        }
        // computeIfAbsent stores an empty list on first use, so a state-3 bean dropped below still
        // leaves an empty entry for that key.
        val itemList = cache.computeIfAbsent(cacheKey, newList)

        // 当前列表为空，如果 state == 3 则直接过滤掉
        if (itemList.isEmpty()) {
            if (bean.state == 3) {
                return
            }
            itemList.add(0, bean)
            return
        }

        // 止盈止损列表内是否有相同的订单
        val sameOrderIdIndex = itemList.indexOfFirst {
            // The state test looks at the incoming bean, so this search runs only for states 0, 1
            // and 2.
            it.orderId == bean.orderId && (bean.state == 0 || bean.state == 1 || bean.state == 2)
        }

        // 当前接收到的bean state == 3 或者 4 时，
        // 说明前面已经将其添加进列表中，将其从列表中移除
        val currentSameOrderIdIndex = itemList.indexOfFirst {
            // This search runs only for states 3 and 4, so at most one of the two indexes is not
            // -1. For example, a list holding orderId 7 followed by a bean with orderId 7 and
            // state 5 finds both indexes at -1, and the bean is inserted at the head beside the
            // old entry.
            it.orderId == bean.orderId && (bean.state == 3 || bean.state == 4)
        }
        if (currentSameOrderIdIndex != -1) {
            // 删除当前
            itemList.removeAt(currentSameOrderIdIndex)
        } else if (sameOrderIdIndex != -1) { // 当前列表中有相同的数据进行更新
            // The whole element is replaced in place, so it keeps its position in the list.
            itemList[sameOrderIdIndex] = bean
        } else { // 当前列表中没有相同的数据进行插入
            // The newest order goes to the head; this also happens for a state-3 bean with no
            // matching orderId when the list is not empty.
            itemList.add(0, bean)
        }

        /*
            List中状态说明 逻辑 0，1，2 的视作未成交的止盈（止损）。 int 3 代表成交
            int -1未知 int 0 等待中  int 1 创建(已委托或取消)  int 2 触发 int 3 完成 int 4 撤单 int 5 拒绝
            ①当收到后台返回的逻辑 0、1、2 时的数据时，坐标列表视作未成交的止盈（止损）
            ②当收到后台返回的逻辑 0、1、2 时的状态的数据后，如果列表中已经有相同的 ID时，仅做状态更新即可。
            ③当收到后台返回的逻辑 0、1、2 时的状态的数据后，如果列表中没有相同的 ID时，直接插入到列表中即可。
            ④当列表为空，收到后台返回的的逻辑 为 3 时，数据不做记录 ，直接抛弃。
            ⑥撤单：当收到后台返回的撤单的订单ID 时，在列表中搜索相同的订单ID，如果有，删除对应的元素。（如果没有上述②处理记录，则无删除。）
        */

    }

    /**
     * 删除当前用户所有的止盈止损订单
     */
    fun removeCurrent() {
        // This only removes the entry from memory; storage changes after the next saveCache.
        cache.remove(cacheKey)
    }

    /**
     * 清除缓存
     */
    fun clearAll() {
        // The lazy map stays the same instance and is not reloaded, so later updates go into this
        // now-empty map.
        cache.clear()
        Hawk.delete(CACHE_KEY)
    }

    /**
     * 更新缓存
     */
    fun saveCache() {
        // The whole map, holding every user's list, is written under one key, and any failure is
        // swallowed.
        val cache = this.cache
        AppHelper.runCatching {
            Hawk.put(CACHE_KEY, cache)
        }.getOrDefault(false)
    }

    /**
     * The subclass captures the full generic type, so Hawk's Gson parsing can rebuild the typed
     * map and its bean lists.
     */
    class StopProfitLossCacheType : TypeToken<HashMap<String, MutableList<Trade3004Bean>>>() {

    }
}
