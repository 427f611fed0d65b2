package com.peltalix.www.event

import com.peltalix.www.bean.Trade3002Bean

/**
 * <P>交易 ws 3002：成交变动</P>
 */
data class Trade3002WsEvent(val webSocketBean: Trade3002Bean?)
