/*
 * Plain holder for a coded reply whose data carries one optional flag.
 */
package com.peltalix.www.bean

data class MessageWsBean(
    val `data`: DataBean,
    var serialNum: String,
    val code: String,
    val errorCode: Int,
    val message: String
) {
    data class DataBean(
        val bLast: Boolean? = false
    )
}
