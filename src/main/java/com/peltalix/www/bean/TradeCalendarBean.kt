/*
 * Serializable trading-calendar record holding start and end date-times, the current date and
 * FrameBean entries.
 */
package com.peltalix.www.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TradeCalendarBean(
    val endDateTime:String,
    val frameList:List<FrameBean>,
    val nowDate:String,
    val startDateTime:String
):Serializable
