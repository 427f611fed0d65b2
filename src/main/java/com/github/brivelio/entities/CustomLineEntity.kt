/*
 * Holds one user-drawn chart line: its style, lock and edit flags, path points and golden-ratio
 * lines. isInProgress treats the drawing as unfinished by tag: trend and gold lines need two
 * points, broken and route lines three, and horizontal lines need non-negative inherited x and y.
 */
package com.github.brivelio.entities

/**
 * 自定义线
 */
data class CustomLineEntity(
    var instrument: String //工具ID
) : PointEntity() {
    var isLock: Boolean = false //是否锁定
    var isModified: Boolean = false //是否修改过
    var id = "" //本地id
    var name = "" //名称
    var pathColor = "#FFFFFF" //绘制路径颜色
    var pathWidth = 3 //绘制路径宽度
    var pathEffectTag = 1 //路径线条样式
    var pathEx = 1 //路径扩展
    var priceType = 2 //价格类型
    var period: String = "1分钟" //周期
    var points: MutableList<PointEntity> = mutableListOf()  //路径点
    val rectPoints: MutableList<PointEntity> = mutableListOf()  //矩形路径点
    var tag: String = ""  //标签
    val ratios: MutableList<GoldRatioEntity> = mutableListOf() // 黄金分割率的线

    /**
     * 是否处于未完成状态
     */
    val isInProgress: Boolean
        get() = when (tag) {
            "analysis_trend", "analysis_gold" -> {
                points.size < 2
            }
            "analysis_broken", "analysis_route" -> {
                points.size < 3
            }
            "analysis_horizontal" -> {
                x < 0 || y < 0
            }
            else -> {
                false
            }
        }

    /**
     * Equality and hashCode use only instrument, so lines on one instrument match in sets or maps
     * whatever their points or style.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomLineEntity) return false

        if (instrument != other.instrument) return false

        return true
    }

    override fun hashCode(): Int {
        return instrument.hashCode()
    }
}
