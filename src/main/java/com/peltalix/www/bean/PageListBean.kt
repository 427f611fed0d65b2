package com.peltalix.www.bean

/**
 * 此处用作分页显示用的
 */
data class PageListBean<T>(
    val result: MutableList<T>?,
    val dataList: MutableList<T>?,
    val timeList: String?,
    val startTime: String?,
    val beginTime: String?,
    val endTime: String?,
    val localTime: String?,
    val tradeDate: String?
)
