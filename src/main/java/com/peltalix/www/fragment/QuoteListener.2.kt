package com.peltalix.www.fragment

import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.utils.QuoteThrottler

class QuoteListener internal constructor(
    private val fragment: DayLineFragment
) : QuoteThrottler.QuoteListener {

    override fun onQuote(quote: QuoteBean) {
        DayLineFragment.callUpdateLatest(fragment, quote)
    }
}
