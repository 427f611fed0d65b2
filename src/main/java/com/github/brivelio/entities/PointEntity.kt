/*
 * Stores a line point both as screen coordinates (x, y) and as data coordinates (valueTime,
 * valueOffset, valuePrice). drawnX and drawnY hold the screen position from the last draw.
 * isMovedSinceDraw compares x and y against them, and a never-drawn point counts as moved because
 * NaN equals nothing. equals and hashCode use only pId, cId, x and y, so the result changes
 * whenever the point moves.
 */
package com.github.brivelio.entities

/**
 * <P>分析线上的一个点</P>
 * <P>x/y 是屏幕坐标（手势直接读写）；valueTime/valuePrice 是它在数据上的位置（所在K线的时间与价格），
 * 图表每次绘制时据此把点换算回屏幕，拖动后再由屏幕坐标更新，因此滑动、缩放后线仍在原来的K线和价格上。</P>
 */
open class PointEntity(
    var pId: String = "", //所属线的id
    var cId: String = "", //点的id
    var x: Float = -1f,
    var y: Float = -1f
) {
    var isSelect: Boolean = false //是否选中
    var valueTime: Long = 0L //所在K线的时间
    var valueOffset: Float = 0f //在该K线内的横向偏移(0~1)
    /**
     * NaN means no price yet; hasValue needs both a nonzero time and a non-NaN price.
     */
    var valuePrice: Float = Float.NaN //价格
    /**
     * These fields are marked transient, so serializers that honor the flag skip these draw-time
     * positions.
     */
    @Transient
    var drawnX: Float = Float.NaN //上次绘制时换算出的屏幕坐标
    @Transient
    var drawnY: Float = Float.NaN

    constructor(x: Float, y: Float) : this("", "", x, y)

    /** 是否已有数据坐标 */
    fun hasValue(): Boolean = valueTime != 0L && !valuePrice.isNaN()

    /** 屏幕坐标是否在上次绘制后被手势改动过 */
    fun isMovedSinceDraw(): Boolean = x != drawnX || y != drawnY

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointEntity) return false
        return pId == other.pId && cId == other.cId && x == other.x && y == other.y
    }

    override fun hashCode(): Int {
        var result = pId.hashCode()
        result = 31 * result + cId.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }
}
