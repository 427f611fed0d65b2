package com.github.brivelio.listener

/**
 * <P>图表手势回调</P>
 * <P>按下、单击、双击、长按、缩放、滑动、抬起等手势由图表逐一回调；
 * 处于编辑状态（画线、选订单线）时，单击与按住拖动改由 [onTapModify]、[onPressMoveModify] 回调，图表不滚动。</P>
 * <P>x、y 为在图表上的坐标。</P>
 */
interface ChartBorder {

    /** 手指按下 */
    fun onDown(x: Float, y: Float) {}

    /** 单击 */
    fun onTap(x: Float, y: Float) {}

    /** 编辑状态下的单击 */
    fun onTapModify(x: Float, y: Float) {}

    /** 双击 */
    fun onDoubleTap(x: Float, y: Float) {}

    /** 长按开始 */
    fun onLongPressBegin(x: Float, y: Float) {}

    /** 长按中移动 */
    fun onLongPressing(x: Float, y: Float) {}

    /** 长按结束 */
    fun onLongPressEnd(x: Float, y: Float) {}

    /** 编辑状态下按住拖动 */
    fun onPressMoveModify(x: Float, y: Float) {}

    /** 双指缩放开始，x 为缩放中心 */
    fun onScaleBegin(x: Float) {}

    /** 双指缩放中，x 为本次缩放比例 */
    fun onScaling(x: Float) {}

    /**
     * 自动铺满（分时）模式下缩放后抬起：放大为 subDay（少看一天），缩小为 addDay（多看一天）
     */
    fun onScaleWhenTouchLeave(subDay: Boolean, addDay: Boolean) {}

    /** 横向滑动中 */
    fun onHScrolling() {}

    /** 惯性滑动开始 */
    fun onFlingBegin() {}

    /** 竖向快速滑动，direction 为 true 表示向上 */
    fun onVerticalSlide(direction: Boolean) {}

    /** 手指抬起或取消 */
    fun onTouchLeave(x: Float, y: Float) {}
}
