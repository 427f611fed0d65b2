/*
 * Keeps one TradeLogBean per login name, holding log entries grouped by date, in a concurrent map
 * loaded lazily from Hawk and persisted only by save. appendLog writes under the login name it is
 * given, while getLog and remove use the current login name.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.TradeLogBean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object TradeLogCache {

    private const val cacheKey = "trade_log_key_cache_"

    private val cache: ConcurrentHashMap<String, TradeLogBean> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, TradeLogBean> {
        return ConcurrentHashMap(Hawk.get<HashMap<String, TradeLogBean>>(cacheKey, hashMapOf()))
    }

    /** 标准 key：trade_log_{loginName} */
    private fun logKey() = "trade_log_${UserPrefs.getLoginName()}"

    fun getLog(key: String): TradeLogBean? = cache[logKey()]

    /**
     * 向指定 loginName 的日志追加一条。
     */
    fun appendLog(loginName: String, bean: TradeLogBean?) {
        // Adds bean.logBean to the date group that matches bean.date. If no group matches, a new
        // one is appended at the end of dateList, and a first entry creates a fresh TradeLogBean.
        // Groups are changed in place, so the re-put stores the same object. Example: dates [d1]
        // plus an entry dated d2 give [d1, d2].
        if (bean == null) return
        val existing = cache["trade_log_${loginName}"]
        if (existing != null) {
            val dateBean = existing.dateList.firstOrNull { it.date == bean.date }
            if (dateBean != null) {
                dateBean.data.add(bean.logBean)
                cache["trade_log_${loginName}"] = existing
            } else {
                existing.dateList.add(
                    TradeLogBean.DateBean(bean.date, mutableListOf(bean.logBean))
                )
                cache["trade_log_${loginName}"] = existing
            }
        } else {
            val fresh = TradeLogBean(bean.date, bean.logBean)
            fresh.dateList.add(
                TradeLogBean.DateBean(bean.date, mutableListOf(bean.logBean))
            )
            cache["trade_log_${loginName}"] = fresh
        }
    }

    fun remove() { cache.remove(logKey()) }

    fun clear() { cache.clear(); Hawk.delete(cacheKey) }

    fun save() { Hawk.put(cacheKey, cache) }
}
