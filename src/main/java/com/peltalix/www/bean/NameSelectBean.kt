package com.peltalix.www.bean

/**
 *name  显示的名字
 *select 是否选中
 *code  相关的code
 *
 */
data class NameSelectBean(
    var name: String?,
    var code:String?,
    var select: Boolean
) {
}
