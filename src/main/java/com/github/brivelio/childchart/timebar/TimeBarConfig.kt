/*
 * Holds the time bar's settings: layout type, tick and highlight text sizes, colors, and a height
 * of 60. TimeBarType pairs a pattern for tick labels with a pattern for the highlight box. In
 * TimeBar, TimeBarTypeA and TimeBarTypeB place labels by entity markers, while Compact, Standard
 * and Extended share the grid-column placement and differ only in their patterns.
 */
package com.github.brivelio.childchart.timebar

import android.graphics.Color
import com.github.brivelio.childchart.base.ChildChartConfig
import com.peltalix.www.R

/**
 * <P>时间栏配置</P>
 */
class TimeBarConfig : ChildChartConfig(height = 60) {

    /**
     * 时间栏的显示方式：刻度怎么取、时间怎么写
     *
     * @param labelPattern 刻度上的时间格式
     * @param highlightPattern 高亮时的时间格式
     */
    sealed class TimeBarType(val labelPattern: String, val highlightPattern: String) {
        /** 多日分时：在每个交易日的第一个点写日期 */
        class TimeBarTypeA : TimeBarType("MM-dd", "MM-dd HH:mm")

        /** 单日分时：在每段交易时间的起止写时分 */
        class TimeBarTypeB : TimeBarType("HH:mm", "HH:mm")

        /** 分钟K线 */
        class Compact : TimeBarType("HH:mm", "MM-dd HH:mm")

        /** 小时K线 */
        class Standard : TimeBarType("MM-dd HH:mm", "yyyy-MM-dd HH:mm")

        /** 日、周、月K线 */
        class Extended : TimeBarType("yyyy-MM-dd", "yyyy-MM-dd")
    }

    /**
     * The default type labels only entities whose showTime is set.
     */
    internal var mType: TimeBarType = TimeBarType.TimeBarTypeB()
    /**
     * Text sizes go straight to Paint.textSize, so they are in pixels.
     */
    internal var mFontSize = 24f
    internal var mLabelSize = 24f
    /**
     * A color int, drawn directly as the highlight box fill.
     */
    internal var mBgColor = Color.DKGRAY
    /**
     * TRANSPARENT equals 0, which TimeBar treats as "no background fill".
     */
    internal var mColor = Color.TRANSPARENT
    /**
     * A color resource id, resolved through ChartColorUtil at draw time.
     */
    internal var mTextColor = R.color.c
    /**
     * A resource id; 0 disables the top separator line.
     */
    internal var mLineColor = 0

    fun setType(type: TimeBarType) {
        mType = type
    }

    /** 刻度文字大小 */
    fun setFontSize(size: Int) {
        // The Int is converted to Float, so sizes are whole pixels.
        mFontSize = size.toFloat()
    }

    /** 高亮时间文字大小 */
    fun setLabelSize(size: Int) {
        mLabelSize = size.toFloat()
    }

    /** 高亮时间框底色 */
    fun setBgColor(color: Int) {
        mBgColor = color
    }

    /** 时间栏底色 */
    fun setColor(color: Int) {
        mColor = color
    }

    /** 刻度文字颜色（资源） */
    fun setTextColor(colorRes: Int) {
        mTextColor = colorRes
    }

    /** 顶部分隔线颜色（资源） */
    fun setLineColor(colorRes: Int) {
        mLineColor = colorRes
    }
}
