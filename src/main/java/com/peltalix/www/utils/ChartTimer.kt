/*
 * Runs one coroutine on the Default dispatcher that shifts the local clock by the server offset.
 * It fires onCycle when a period boundary is crossed and reports the remaining seconds about once
 * a second. start and stop are synchronized and cancel the running job first, so at most one loop
 * per instance is active.
 */
package com.peltalix.www.utils

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * <P>图表周期计时器：以服务器时间为准，每到一个整周期（K 线/分时的下一根）在后台线程回调
 * onCycle(该周期起点的服务器时间毫秒)；其间每秒回调 onSecond(tag, 本周期剩余秒数)</P>
 * <P>start 可反复调用（回调里重新 start 也可），总是先停掉上一轮</P>
 */
class ChartTimer(
    private val tag: String,
    private val onCycle: (Long) -> Unit,
    private val onSecond: (String, Int) -> Unit
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName(tag))
    private var job: Job? = null

    /**
     * @param serverTimeMillis 当前服务器时间（毫秒），用来校正本地时钟
     * @param periodSeconds 周期（秒），<= 0 时只停止
     */
    @Synchronized
    fun start(serverTimeMillis: Long, periodSeconds: Int) {
        job?.cancel()
        job = null
        if (periodSeconds <= 0) return
        // offset = server time − local time; it is added to the local clock on every tick.
        val offset = serverTimeMillis - System.currentTimeMillis()
        val periodMillis = periodSeconds * 1000L
        job = scope.launch {
            // The first boundary after the given server time. For example, a 60 s period and
            // server time 125,000 ms give (2 + 1) × 60,000 = 180,000.
            var cycleEnd = (serverTimeMillis / periodMillis + 1) * periodMillis
            while (isActive) {
                val now = System.currentTimeMillis() + offset
                if (now >= cycleEnd) {
                    // Aligns to the current period: now = 181,300 gives start 180,000 and a next
                    // end of 240,000. If several periods were missed, only one onCycle fires, for
                    // the current one.
                    val cycleStart = now - now % periodMillis
                    cycleEnd = cycleStart + periodMillis
                    onCycle(cycleStart)
                    // onCycle may call start or stop, which cancels this job, and the loop then
                    // exits.
                    if (!isActive) break
                }
                onSecond(tag, DateUtils.secondsUntilNextCycle(now, periodSeconds))
                // Sleeps until the next whole second; at now % 1000 = 300 it waits 700 ms.
                delay(1000L - now % 1000L)
            }
        }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }
}
