/*
 * Pushes each throttled quote into the fragment's quote view and drops quotes that arrive before
 * the fragment's view is created.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.utils.QuoteThrottler

class DayLineQuoteListener(private val fragment: FuturesDayLineFragment) : QuoteThrottler.OnQuoteListener {
    override fun onQuote(quote: QuoteBean) {
        if (!fragment.isViewCreated) return
        fragment.updateQuoteView(quote, true)
    }
}
