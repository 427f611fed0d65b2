/*
 * Pairs a screen position with the values it maps to on the chart axes.
 */
package com.github.brivelio.entities

/**
 * 滑动点
 */
open class GesturePoint(
    var x: Float = 0f, //屏幕上的坐标x(reference)
    var y: Float = 0f, //屏幕上的坐标y(reference)
    var valueX: Float = 0f, //横坐标映射的内容
    var valueY: Float = 0f //纵坐标映射的内容
) {
    /**
     * toInt truncates toward zero, so valueX 3.9 gives index 3 and -0.5 gives 0.
     */
    val idx get() = valueX.toInt() //横坐标映射的内容下标(index)

    /**
     * All four floats must match exactly.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is GesturePoint &&
                x == other.x && y == other.y && valueX == other.valueX && valueY == other.valueY
    }

    override fun toString(): String {
        return "GesturePoint(x=$x, y=$y, valueX=$valueX, valueY=$valueY)"
    }
}
