/*
 * Forwards each throttled quote to the fragment and drops it while the fragment's view is not
 * created.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.utils.QuoteThrottler

class QuoteListener(private val fragment: TradeKLineFragment) : QuoteThrottler.Callback {
    override fun onQuote(quote: QuoteBean) {
        if (!fragment.isViewCreated) return

        fragment.updateLatestQuote(quote)
    }
}
