package com.peltalix.www.event

/**
 * <P>网络状态：1 已连接，-1 已断开</P>
 */
data class NetWorkStatusEvent(val status: Int)
