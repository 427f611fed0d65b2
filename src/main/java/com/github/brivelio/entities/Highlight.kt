package com.github.brivelio.entities

/**
 * 点击点
 */
open class Highlight(
    x: Float = 0f, //屏幕上的坐标x(reference)
    y: Float = 0f, //屏幕上的坐标y(reference)
    valueX: Float = 0f, //横坐标映射的内容
    valueY: Float = 0f //纵坐标映射的内容
) : GesturePoint(x, y, valueX, valueY)
