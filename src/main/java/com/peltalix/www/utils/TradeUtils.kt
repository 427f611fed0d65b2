/*
 * Numeric helpers for quote data.
 */
package com.peltalix.www.utils

import com.peltalix.www.bean.QuoteBean

object TradeUtils {

    fun computeRatio(lastClose: Double, question: Double, partClose: Double, part: Double): Double {
        // For example, lastClose 10, partClose 5, question 2 and part 1 give 15 / 3 = 5.
        return (partClose + lastClose) / (part + question)
    }

    fun getLastTs(trades: MutableList<QuoteBean>, lastTs: Double): Double {
        // Ends as the last trade's ts, or lastTs for an empty list.
        var ts: Double = lastTs

        for (i in trades) {
            val lp: Double = i.lp
            val currentTs: Double = i.ts.toDouble()
            ts = i.ts.toDouble()
        }

        return ts
    }

}
