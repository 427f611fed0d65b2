/*
 * Linear layout manager whose measured height is capped at 200dp, whatever height the parent asks
 * for.
 */
package com.peltalix.www.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 列表高度最多 200dp 的 LinearLayoutManager
 */
class IPOMaxHeightLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val maxHeight = (200 * context.resources.displayMetrics.density).toInt()

    override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
        // The parent's height spec is replaced by AT_MOST of the cap; at density 3 the cap is
        // 600px. Shorter content wraps, and longer content is held to 600px.
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
    }
}
