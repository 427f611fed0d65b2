/*
 * Keeps each user's price warnings in one in-memory concurrent map. On first use the map is loaded
 * from a single Hawk JSON entry, and save() writes the whole map back. Readers get copies of a
 * list, while putWarning and removeWarning change the current user's list in place. Every read,
 * copy or change of a list locks that list, because the concurrent map only protects adding and
 * finding lists. Changes reach storage only when save() is called.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.utils.JsonUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * <P>价格预警：按用户存放（键 warning_{userId}），存 Hawk</P>
 * <P>以 JSON 串存放（列表里的元素类型才不会丢）；读不出的缓存删除</P>
 */
object WarningCache {

    private const val cacheKey = "warning_key_cache_"

    /**
     * The stored JSON is first read when any method first touches the map.
     */
    private val cache: ConcurrentHashMap<String, MutableList<WarningBean>> by lazy {
        createCache()
    }

    private fun createCache(): ConcurrentHashMap<String, MutableList<WarningBean>> {
        return try {
            val json = Hawk.get(cacheKey, "")
            if (json.isBlank()) {
                ConcurrentHashMap()
            } else {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds WarningBean elements rather than plain maps.
                val type = object : TypeToken<HashMap<String, MutableList<WarningBean>>>() {}.type
                val loaded: HashMap<String, MutableList<WarningBean>>? = JsonUtils.gson().fromJson(json, type)
                // If Gson returns null, for example for a "null" literal, the cache starts empty.
                ConcurrentHashMap(loaded ?: hashMapOf())
            }
        } catch (e: Exception) {
            // 读取失败时清除已损坏的缓存
            Hawk.delete(cacheKey)
            ConcurrentHashMap()
        }
    }

    /** 当前用户的 key：warning_{userId} */
    private val currentKey get() = "warning_${UserPrefs.getUserId()}"

    /** <P>指定用户（userId）的预警；返回的是副本，元素仍是缓存里的对象（改元素后 [save] 即保存）</P> */
    fun getWarnings(key: String): MutableList<WarningBean> {
        // Callers pass a bare userId, and the prefix makes it match currentKey. An unknown user
        // gets a fresh empty list that is not stored in the map.
        val list = cache["warning_$key"] ?: return mutableListOf()
        // The copy is taken under the list's lock, so a concurrent putWarning cannot change it
        // midway.
        return synchronized(list) { list.toMutableList() }
    }

    /** <P>指定用户（userId）的预警，同 [getWarnings]</P> */
    fun getList(key: String): MutableList<WarningBean> = getWarnings(key)

    /** <P>为当前用户放入预警：已有同一 warnId 的替换，否则加在最前</P> */
    fun putWarning(warnId: String, bean: WarningBean?) {
        if (bean == null) return
        // computeIfAbsent creates the list atomically, so two threads adding a first warning share
        // one list.
        val list = cache.computeIfAbsent(currentKey) { mutableListOf() }
        synchronized(list) {
            // For example, with [A, B], putting B' with B's warnId gives [A, B']; a new C then
            // gives [C, A, B'].
            val index = list.indexOfFirst { it.warnId == warnId }
            if (index != -1) {
                list[index] = bean
            } else {
                list.add(0, bean)
            }
        }
    }

    /** <P>删除当前用户的预警</P> */
    fun removeWarning(warnId: String) {
        val list = cache[currentKey] ?: return
        synchronized(list) {
            // Removes every entry with this warnId, duplicates included.
            list.removeAll { it.warnId == warnId }
        }
    }

    /** <P>写入 Hawk</P> */
    fun save() {
        runCatching {
            val snapshot = HashMap<String, List<WarningBean>>()
            // Each list is copied under its own lock, so the snapshot is consistent per user but
            // not across users.
            cache.forEach { (key, list) ->
                snapshot[key] = synchronized(list) { list.toList() }
            }
            // runCatching drops any exception from copying, serializing or Hawk, and save returns
            // normally.
            Hawk.put(cacheKey, JsonUtils.gson().toJson(snapshot))
        }
    }
}
