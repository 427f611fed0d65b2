package com.github.brivelio.entities

/**
 * 黄金分割线的一个比率（isSelect 为是否显示）
 */
class GoldRatioEntity(
    var ratio: Float = 0f,
    isSelect: Boolean = true
) : SelectEntity(isSelect)
