/*
 * ViewPager whose swiping can be switched on and off at runtime through isScrollAble.
 */
package com.peltalix.www.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScrollableViewPager@JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : ViewPager(mContext, attrs) {
     var isScrollAble: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // When false the pager neither intercepts nor consumes touches, so page swipes stop while
        // its children still receive events.
        return isScrollAble && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return isScrollAble && super.onTouchEvent(event)
    }
}
