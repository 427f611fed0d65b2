/*
 * Forwards each throttled quote to the fragment, dropping quotes that arrive before its view is
 * created.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.utils.QuoteThrottler

class QuoteCallback(private val fragment: KLineFragment) : QuoteThrottler.QuoteListener {
    override fun onQuote(quote: QuoteBean) {
        if (!fragment.isViewCreated) return
        fragment.updateQuoteOf(quote)
    }
}
