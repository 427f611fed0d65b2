package com.github.brivelio.entities

/**
 * 可选中的条目（列表中的选中状态）
 */
open class SelectEntity(var isSelect: Boolean = false)
