/*
 * Coalesces bursts of quotes so the listener gets at most roughly one per 200 ms, and a quote
 * replaced by a newer one within the wait is dropped.
 */
package com.peltalix.www.utils

import com.peltalix.www.bean.QuoteBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuoteThrottler(
    private var listener: QuoteListener? = null
) {

    fun interface QuoteListener {
        fun onQuote(quote: QuoteBean)
    }

    /** <P>[QuoteListener] 的另两种叫法（各页面的行情监听实现它们）</P> */
    interface Callback : QuoteListener

    interface OnQuoteListener : QuoteListener

    private val intervalMillis = 200L     // 每 200ms 最多推一次
    private var lastEmitTime = 0L
    private var job: Job? = null

    /**
     * Cancelling the pending job keeps only the newest quote. For example, with the last emit at
     * 1000 ms, a quote at 1150 waits 50 ms; if another arrives at 1180, the first is cancelled and
     * the new one waits 20 ms.
     */
    fun submitQuote(quote: QuoteBean) {
        val now = System.currentTimeMillis()
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            if (now - lastEmitTime < intervalMillis) {
                delay(intervalMillis - (now - lastEmitTime))
            }
            lastEmitTime = System.currentTimeMillis()
            listener?.onQuote(quote)
        }
    }
}
