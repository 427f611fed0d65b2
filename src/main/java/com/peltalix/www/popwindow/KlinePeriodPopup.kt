/*
 * A bottom popup over a dim mask with a transparent window background. It lists the periods given
 * at construction through KlinePeriodTextAdapter. A tap closes the popup first and then passes the
 * tapped item to listener.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.R
import com.peltalix.www.adapter.KlinePeriodTextAdapter
import com.peltalix.www.bean.KlinePeriodBean
import razerdp.basepopup.BasePopupWindow

/** Lists the K-line periods; tapping one hands it to [listener] and closes the list. */
class KlinePeriodPopup(context: Context, periods: MutableList<KlinePeriodBean>?) :
    BasePopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * When null, a tap only closes the popup.
     */
    var listener: OnPeriodSelectListener? = null

    private val periodAdapter = KlinePeriodTextAdapter(periods)

    init {
        setContentView(R.layout.pop_kline_periods)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(Color.parseColor("#00000000"))
        setOverlayMask(true)
        findViewById<RecyclerView>(R.id.periodList).adapter = periodAdapter
        periodAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // The item is read from the adapter's data at the tapped position, so it follows the
            // adapter's current list.
            listener?.onSelect(periodAdapter.data[position])
        }
    }

    interface OnPeriodSelectListener {
        fun onSelect(item: KlinePeriodBean)
    }
}
