package com.peltalix.www.fragment

import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.utils.QuoteThrottler

class DayLineQuoteListener(private val fragment: FuturesDayLineFragment) : QuoteThrottler.OnQuoteListener {
    override fun onQuote(quote: QuoteBean) {
        fragment.updateQuoteView(quote, true)
    }
}
