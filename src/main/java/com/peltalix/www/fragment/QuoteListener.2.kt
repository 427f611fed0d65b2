/*
 * Passes each throttled quote on to the day-line fragment, dropping quotes that arrive before its
 * view is created.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.utils.QuoteThrottler

class TradeDayLineQuoteListener internal constructor(
    private val fragment: DayLineFragment
) : QuoteThrottler.QuoteListener {

    override fun onQuote(quote: QuoteBean) {
        if (!fragment.isViewCreated) return
        fragment.updateLatestQuote(quote)
    }
}
