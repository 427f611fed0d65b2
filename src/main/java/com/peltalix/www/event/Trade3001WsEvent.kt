package com.peltalix.www.event

import com.peltalix.www.bean.Trade3001Bean

/**
 * <P>交易 ws 3001：持仓变动</P>
 */
data class Trade3001WsEvent(val webSocketBean: Trade3001Bean?)
