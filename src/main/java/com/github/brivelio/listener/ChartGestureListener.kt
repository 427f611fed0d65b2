package com.github.brivelio.listener

import com.github.brivelio.entities.Highlight

/**
 * <P>图表长按高亮（十字光标）回调</P>
 * <P>子图配置持有它，高亮开始、移动、结束时由图表回调。</P>
 */
interface ChartGestureListener {

    /** 开始高亮 */
    fun onHighlightBegin() {}

    /** 高亮位置变化，highlight 为该子图上的坐标与数值 */
    fun onHighlight(highlight: Highlight) {}

    /** 高亮结束 */
    fun onHighlightEnd() {}
}
