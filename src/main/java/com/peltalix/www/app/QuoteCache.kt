/*
 * Keeps the latest market data per contract code in a concurrent map loaded from Hawk on first
 * access. Updates stay in memory until save writes the whole map under one key, and clear also
 * deletes the stored copy.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.MarketWsDataBean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object QuoteCache {

    private const val cacheKey = "futures_quote_cache"

    private val cache: ConcurrentHashMap<String, MarketWsDataBean> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, MarketWsDataBean> {
        return ConcurrentHashMap(Hawk.get<HashMap<String, MarketWsDataBean>>(cacheKey, hashMapOf()))
    }

    /**
     * Returns null for a code that was never put or has been removed.
     */
    fun getQuote(code: String): MarketWsDataBean? { return cache[code] }

    fun saveAll(map: Map<String, MarketWsDataBean>) { cache.putAll(map) }

    /**
     * A null bean is ignored, so any older quote for the code stays in place.
     */
    fun put(code: String, bean: MarketWsDataBean?) { if (bean != null) cache[code] = bean }

    /** <P>保存合约的最新行情，同 [put]</P> */
    fun putQuote(code: String, bean: MarketWsDataBean?) = put(code, bean)

    /** <P>保存合约的最新行情，同 [put]</P> */
    fun put4(code: String, bean: MarketWsDataBean?) = put(code, bean)

    fun remove(code: String) { cache.remove(code) }

    fun clear() { cache.clear(); Hawk.delete(cacheKey) }

    fun save() { Hawk.put(cacheKey, cache) }
}
