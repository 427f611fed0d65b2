/*
 * Stand-in for Flyco's SlidingTabLayout2, the ViewPager2 tab strip that the served flycoTabLayout 3.0.0 lacks.
 * Only what the app calls: setViewPager(ViewPager2, titles) and setOnTabSelectListener(OnTabSelectListener)
 * (the listener type is the served library's). One tab per title; a tap selects its page, or reports a
 * reselect; the pager's page marks its tab.
 */
package com.flyco.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.OnTabSelectListener

class SlidingTabLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val tabs = LinearLayout(context)
    private var pager: ViewPager2? = null
    private var listener: OnTabSelectListener? = null

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager2, titles: List<String>) {
        pager = viewPager
        tabs.removeAllViews()
        titles.forEachIndexed { position, title ->
            tabs.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 0, 24, 0)
                setOnClickListener { onTabClick(position) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = markTab(position)
        })
        markTab(viewPager.currentItem)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    private fun onTabClick(position: Int) {
        val viewPager = pager ?: return
        if (viewPager.currentItem == position) {
            listener?.onTabReselect(position)
        } else {
            viewPager.currentItem = position
            listener?.onTabSelect(position)
        }
    }

    /**
     * Marks the chosen tab only with the selected state and a bold face, then scrolls it to the
     * middle; the Flyco library's tab layout also draws an indicator line under it.
     */
    private fun markTab(position: Int) {
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        tabs.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }
}
