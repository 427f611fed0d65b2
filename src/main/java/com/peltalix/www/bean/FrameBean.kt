package com.peltalix.www.bean

/**
 * Holds a start and an end date-time as strings, with no check of format or order.
 */
data class FrameBean(
    val endDateTime: String,
    val startDateTime: String
)
