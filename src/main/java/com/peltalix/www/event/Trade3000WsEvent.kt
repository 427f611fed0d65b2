package com.peltalix.www.event

import com.peltalix.www.bean.Trade3000Bean

/**
 * <P>交易 ws 3000：委托变动</P>
 */
data class Trade3000WsEvent(val webSocketBean: Trade3000Bean?)
