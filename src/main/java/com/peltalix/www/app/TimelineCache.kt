/*
 * Keeps TimeKEntity values by string key in a concurrent map. The map is read from Hawk once on
 * first access and written back as a whole by saveTimelines. timelineMap is public, so callers can
 * also change it directly.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.TimeKEntity
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object TimelineCache {
    private val mapLazy =
        lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            createTimelineMap()
        }
    private const val timelineKeyPrefix = "timeline_map_key_with_node_"
    val timelineMap by mapLazy

    private fun createTimelineMap(): ConcurrentHashMap<String, TimeKEntity> {
        val initMap = Hawk.get(timelineKeyPrefix, HashMap<String, TimeKEntity>())
        return ConcurrentHashMap(initMap)
    }


    fun clearTimelines() {
        timelineMap.clear()
        Hawk.delete(timelineKeyPrefix)
    }

    /**
     * A missing key yields a new placeholder entity with an empty list, and that entity is not
     * stored in the map.
     */
    fun getTimelineEntity(key: String): TimeKEntity = timelineMap[key] ?: TimeKEntity("", emptyList())

    fun putTimeline(key: String, obj: TimeKEntity) {
        timelineMap[key] = obj
    }

    fun putAllTimelines(map: Map<String, TimeKEntity>) {
        timelineMap.putAll(map)
    }

    fun removeTimelinesContaining(key: String) {
        // Matching is by substring, so removing "a" drops both "ab" and "ba"; ConcurrentHashMap
        // allows entries to be removed while forEach runs.
        timelineMap.forEach { entity ->
            if (entity.key.contains(key)) {
                timelineMap.remove(entity.key)
            }
        }
    }

    fun saveTimelines() {
        Hawk.put(timelineKeyPrefix, timelineMap)
    }
}
