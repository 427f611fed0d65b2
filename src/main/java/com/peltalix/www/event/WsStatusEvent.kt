package com.peltalix.www.event

/**
 * <P>ws 连接状态：type "1" 行情、"2" 交易；status 是否已连接</P>
 */
data class WsStatusEvent(val type: String, val status: Boolean)
