/*
 * Shows a row of equal-width number cells, one per value, and tracks which one is selected.
 * setItems replaces the values and rebuilds the cells; a tap or setSelectedIndex changes the
 * selection, repaints the cells and reports the new value to the listener.
 */
package com.peltalix.www.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.peltalix.www.R
import com.peltalix.www.utils.CommonUtils

class NumberSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Values shown until setItems is called; positions match the child views one to one.
     */
    private val values = mutableListOf<Int>(0, 1, 2, 3)
    private var selectedIndex = 0
    private var listener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        background = CommonUtils.getDrawableCompat(context,R.drawable.f0)
        buildViews()
    }

    private fun buildViews() {
        removeAllViews()
        // Each click handler captures its own index, so the cells are rebuilt whenever the values
        // change.
        for ((index, value) in values.withIndex()) {
            val textView = AppCompatTextView(context).apply {
                text = value.toString()
                gravity = Gravity.CENTER
                textSize = 16f
                // Zero width with weight 1 splits the row equally among the cells.
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                setOnClickListener {
                    setSelectedIndex(index)
                }
            }
            addView(textView)
        }
        refreshUI()
    }

    private fun refreshUI() {
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            if (i == selectedIndex) {
                tv.setBackgroundResource(R.drawable.k0)
                tv.setTextColor(CommonUtils.getColorCompat(context,R.color.n1))
            } else {
                tv.background = null
                tv.setTextColor(CommonUtils.getColorCompat(context,R.color.n1))
            }
        }
    }

    // Public API
    fun getSelectedValue(): Int {
        return values[selectedIndex]
    }

    fun setItems(items: List<Int>, defaultValue: Int = 0) {
        // An empty list is ignored, keeping the previous values and selection.
        if (items.isEmpty()) return
        values.clear()
        values.addAll(items)
        // 计算默认索引
        val index = items.indexOf(defaultValue)
        // indexOf takes the first match, so items [5, 10, 10] with default 10 select index 1; a
        // default not in the list selects the first cell.
        selectedIndex = if (index != -1) index else 0
        // A selection set here does not notify the listener.
        buildViews()
    }

    fun setOnValueChangedListener(callback: (Int) -> Unit) {
        this.listener = callback
    }

    fun setSelectedIndex(index: Int) {
        if (selectedIndex != index) {
            selectedIndex = index
            refreshUI()
            // The listener gets the value, not the index, and only when the selection actually
            // changes.
            listener?.invoke(values[selectedIndex])
        }
    }
}
