/*
 * Keeps each user's messages in a map keyed by "message_" plus a user id. The map is loaded from
 * Hawk once on first access and saved as a whole by saveCache; a failed load deletes the stored
 * copy and starts empty. getMessages and removeCurrentMessages use the current UserPrefs.userId,
 * and addMessage uses the caller's key.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.utils.AppHelper
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object MessageCache {
    private val mapLazy =
        lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            createCache()
        }
    private const val cacheKey = "message_key_cache_"

    private fun createCache(): ConcurrentHashMap<String, MutableList<MessageBean>> {
        // A stored cache that cannot be read is deleted
        return try {
            val map =
                AppHelper.runCatching {
                    val mapType = MessageCacheTypeToken().type
                    Hawk.get<Any>(cacheKey, mapType) as? HashMap<String, MutableList<MessageBean>>
                        ?: HashMap()
                }.getOrElse {
                    Hawk.delete(cacheKey)
                    HashMap()
                }
            ConcurrentHashMap(map)
        } catch (e: Exception) {
            Hawk.delete(cacheKey)
            ConcurrentHashMap<String, MutableList<MessageBean>>()
        }
    }

    private val cache by mapLazy

    private val currentKey get() = "message_${UserPrefs.userId}"

    fun clearCache() {
        cache.clear()
        Hawk.delete(cacheKey)
    }

    fun getMessages() = cache[currentKey] ?: ArrayList()

    fun addMessage(key: String, bean: MessageBean?) {
        if (bean != null) {
            val messages =
                cache.computeIfAbsent("message_$key") {
                    ArrayList()
                }
            // Messages are kept newest first with no duplicate check, so adding the same bean
            // twice keeps both copies.
            messages.add(0, bean)
        }
    }

    fun removeCurrentMessages() {
        // Only the in-memory list is removed; storage still holds it until saveCache writes the
        // map again.
        cache.remove(currentKey)
    }

    fun saveCache() {
        AppHelper.runCatching {
            Hawk.put(cacheKey, cache)
        }
    }
}
