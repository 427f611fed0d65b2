/*
 * Looks up trading-day beans in the per-exchange calendar held by TradeCalendarCache, by end time,
 * by timestamp or by date. resolveEndDate builds on findBeanAtTime with offset 0 and falls back to
 * today's Shanghai date. parseFrames turns a day's frames into start and end millisecond pairs.
 * totalFrameMinutes sums those pairs, and fillFrameGaps expands sparse minute entities into a
 * continuous per-minute series that is forward-filled across gaps.
 */
package com.peltalix.www.utils

import com.github.brivelio.entities.KEntity
import com.peltalix.www.app.TradeCalendarCache
import com.peltalix.www.bean.FrameBean
import com.peltalix.www.bean.TradeCalendarBean
import java.util.Locale

object TradeCalendarUtils {

    /**
     * 通过交易所与结束时间查找对应的 Bean，并按偏移量 offset 返回相对位置的 Bean。
     *
     * @param exch     交易所标识
     * @param endTime  结束时间字符串
     * @param offset   相对于查找到的索引的偏移量
     * @return 查找到的 TradeCalendarBean 或 null
     */
    fun findBeanByEndTime(
        exch: String?,
        endTime: String,
        offset: Int,
    ): TradeCalendarBean? {
        // A null or blank exchange returns null before the cache is read.
        if (exch.isNullOrBlank()) return null
        val list: List<TradeCalendarBean> = TradeCalendarCache.getCalendar(exch)
        // With duplicate end times the last match is used. The offset is applied from there, and
        // getOrNull gives null outside the list, e.g. idx 3 with offset -5.
        val idx = list.indexOfLast { it.endDateTime == endTime }
        return if (idx != -1) list.getOrNull(idx + offset) else null
    }

    /**
     * 根据时间戳、交易所以及偏移量，在已缓存的交易日历中查找对应的 Bean：
     * 定位第一个开始时间不晚于该时间戳的交易日，再按偏移量取值。
     * 缓存数据类型异常时清空缓存并返回 null。
     *
     * @param exch 市场/交易所标识
     * @param epochMillis 时间戳（毫秒）
     * @param offset 相对当前索引的偏移量
     */
    fun findBeanAtTime(
        exch: String?,
        epochMillis: Long,
        offset: Int,
    ): TradeCalendarBean? {
        if (exch.isNullOrBlank()) return null
        try {
            val list: List<TradeCalendarBean> = TradeCalendarCache.getCalendar(exch)

            // Takes the first entry in list order whose parsed start is not after the timestamp,
            // so the result depends on how the cached list is ordered.
            val idx = list.indexOfFirst {
                DateUtils.toMillis(it.startDateTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINA) <= epochMillis
            }
            val index = when (idx) {
                -1 -> null
                else -> idx + offset
            }
            return when {
                // The offset result is range-checked: idx 2 with offset -3 gives -1, which is not
                // in list.indices, so null is returned.
                index != null && index in list.indices -> list[index]
                else -> null
            }
        } catch (e: ClassCastException) {
            // A ClassCastException from the cached contents drops the cache, and the method falls
            // through to return null.
            TradeCalendarCache.clearCache()
        }
        return null
    }

    /**
     * 在缓存的交易日历中定位时间戳所在的交易日，并返回其结束日期字符串。
     *
     * @param exch    交易所标识
     * @param millis  时间戳（毫秒）
     * @return        若找到对应交易日则返回其 "yyyy-MM-dd" 结束日期，否则返回当前日期字符串
     */
    fun resolveEndDate(
        exch: String?,
        millis: Long,
    ): String = findBeanAtTime(
        exch = exch,
        epochMillis = millis,
        offset = 0,
    )?.endDateTime?.substring(0, 10) ?: DateUtils.formatInShanghai(
        System.currentTimeMillis(),
        "yyyy-MM-dd",
    )

    /**
     * 在交易日历中从后往前查找指定日期的所有交易盘口帧。
     *
     * @param exch    交易所标识
     * @param nowDate 日期字符串（如 "2023-01-01"）
     * @return        返回该日期的所有交易盘口帧列表；若未找到则返回空列表
     */
    fun findFramesByDate(
        exch: String?,
        nowDate: String,
    ): List<FrameBean> {
        if (exch.isNullOrBlank()) return emptyList()
        val calendar = TradeCalendarCache.getCalendar(exch)
        var target: TradeCalendarBean? = null
        // Scanning backwards means that when several entries share nowDate, the last one wins.
        for (index  in calendar.indices.reversed()) {
            val calendarBean = calendar[index]
            if (calendarBean.nowDate == nowDate) {
                target = calendarBean
                break
            }
        }
        return target?.frameList ?: emptyList()
    }

    /**
     * 累计交易日各交易盘口的总分钟数。
     */
    fun totalFrameMinutes(bean: TradeCalendarBean?): Int {
        val frames = parseFrames(bean)
        // Each frame's length is truncated to whole minutes; 09:30:00 to 11:30:00 is 7,200,000 ms,
        // so it counts as 120.
        val min = frames.map { (start, end) ->
            ((end - start) / 60000L).toInt()
        }
        return min.sumOf { it }
    }

    /**
     * 将数据实体按交易盘口逐分钟补齐：有原始数据的分钟沿用原始数据，缺失的分钟沿用上一点，
     * 晚于最后一个数据点的分钟在 paddingEmpty 为 true 时填充空点。
     * @return 补齐后的分钟点列表
     */
    fun fillFrameGaps(
        data: List<KEntity>?,
        bean: TradeCalendarBean?,
        paddingEmpty: Boolean = true,
    ): List<KEntity> {
        if (data == null) return emptyList()
        // 1：建快速索引（stamp -> entity）
        val byStamp = data.associateBy { it.timeStamp }
        // 2：解析该日交易盘口（startMillis, endMillis）
        val frames = parseFrames(bean)
        // Checked after frames are parsed; it guarantees that data.last() and padded.first() below
        // have elements to read.
        if (frames.isEmpty() || data.isEmpty()) return emptyList()
        // 3：生成完整时间序列并回填（向前补齐）
        val padded = ArrayList<KEntity>()

        // 以第一个收盘价大于 0 的点作为初始填充参考
        var ref = data.firstOrNull { it.closePrice > 0f } ?: data.first()
        for ((startMillis, endMillis) in frames) {
            // 这一段可生成的分钟点数：按分钟递增
            val stepCount = ((endMillis - startMillis) / 60000L).toInt()
            if (stepCount < 0) continue
            // The range is inclusive, so 09:30 to 11:30 yields 121 points, and only the first and
            // last of them get showTime.
            for (i in 0..stepCount) {
                val showTime = i == 0 || i == stepCount
                val minuteStamp = startMillis + i * 60000L
                // Minutes later than the dotTime of the list's last element become empty entities
                // instead of being forward-filled.
                if (paddingEmpty && minuteStamp > data.last().dotTime) {
                    padded.add(
                        KEntity.obtainEmptyKEntity(minuteStamp).also {
                            it.showTime = showTime
                        }
                    )
                } else {
                    // 原始数据存在 -> 使用原始；缺失 -> 沿用上一点（前向填充，成交量置 0）
                    val origin = byStamp[minuteStamp]
                    // Matches are exact on timeStamp. Both branches build a new entity, so the
                    // input data is not mutated, and ref becomes the source for the next missing
                    // minute, whose volume is set to 0.0.
                    ref = if (origin != null) {
                        KEntity(
                            minuteStamp,
                            0L,
                            origin.avg,
                            origin.high,
                            origin.low,
                            origin.open,
                            origin.close,
                            origin.volume,
                            origin.count,
                            origin.pslp,
                            origin.tr,
                        )
                    } else {
                        KEntity(
                            minuteStamp,
                            0L,
                            ref.avg,
                            ref.high,
                            ref.low,
                            ref.open,
                            ref.close,
                            0.0,
                            ref.count,
                            ref.pslp,
                            ref.tr,
                        )
                    }
                    ref.showTime = showTime
                    padded.add(ref)
                }
            }
        }

        padded.first().apply {
            // 第一个点记录当前数据所属的交易日
            dotFlag = 2
            tradeTime = DateUtils.toMillis(bean?.nowDate, "yyyy-MM-dd", Locale.CHINA)
        }
        return padded
    }

    /**
     * 解析交易盘口列表为 (startMillis, endMillis) 形式。
     */
    private inline fun parseFrames(bean: TradeCalendarBean?): List<Pair<Long, Long>> {
        // A null bean or frame list yields no pairs, so fillFrameGaps returns an empty list and
        // totalFrameMinutes returns 0.
        val frames = bean?.frameList ?: return emptyList()
        val result = ArrayList<Pair<Long, Long>>(frames.size)
        for (f in frames) {
            val s = DateUtils.parseToMillis(f.startDateTime, "yyyy-MM-dd HH:mm:ss")
            val e = DateUtils.parseToMillis(f.endDateTime, "yyyy-MM-dd HH:mm:ss")
            result.add(s to e)
        }
        return result
    }
}
