/*
 * Generic envelope carrying payload T with serial number, codes and message.
 */
package com.peltalix.www.bean

import androidx.annotation.Keep

@Keep
data class TradeWsDataBean<T>(
    val data:T,
    var serialNum:String,
    val code:String,
    val errorCode:Int,
    val message:String
)
