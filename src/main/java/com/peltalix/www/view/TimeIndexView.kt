package com.peltalix.www.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils

/**
 * <P>分时图副图指标标签</P>
 * Also the day-line chart's crosshair label (f_dayline highlightPopup): the time and price of the point under it.
 */
class TimeIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun show(h: Highlight, item: KEntity, previous: KEntity?, quote: QuoteBean) {
        // A missing close price shows as 0, formatted with the quote's py.
        text = DateUtils.formatMillis(item.timeStamp, "HH:mm") + "  " + CommonUtils.formatWithScale(item.close ?: 0.0, quote.py)
        visibility = VISIBLE
    }

    fun dismiss() {
        // GONE rather than INVISIBLE, so the label takes no space while hidden.
        visibility = GONE
    }
}
