/*
 * Builds a new OrderEntity that copies the source's id, position, price tag and its color,
 * direction, price, currency, volume, multiple, chg and selection, field by field. The tag
 * defaults to the source's own, and isYChange is always reset to false on the copy.
 */
package com.github.brivelio.entities

/**
 * 复制一条订单线（可换标签），用作编辑中的线，不影响原数据
 */
fun OrderEntity.copyLine(tag: String = this.tag): OrderEntity {
    val source = this
    return OrderEntity().also {
        it.tag = tag
        it.id = source.id
        it.isYChange = false
        it.x = source.x
        it.y = source.y
        it.priceTag = source.priceTag
        it.priceTagColor = source.priceTagColor
        it.direction = source.direction
        it.price = source.price
        it.currency = source.currency
        it.volume = source.volume
        it.multiple = source.multiple
        it.chg = source.chg
        it.isSelect = source.isSelect
    }
}
