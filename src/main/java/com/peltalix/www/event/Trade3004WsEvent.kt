package com.peltalix.www.event

import com.peltalix.www.bean.Trade3004Bean

/**
 * <P>交易 ws 3004：止盈止损单变动</P>
 */
data class Trade3004WsEvent(val webSocketBean: Trade3004Bean?)
