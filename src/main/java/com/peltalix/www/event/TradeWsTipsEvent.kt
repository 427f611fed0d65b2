package com.peltalix.www.event

import com.peltalix.www.bean.Trade3000Bean

/**
 * <P>交易 ws 委托状态推送提示</P>
 */
data class TradeWsTipsEvent(val webSocketBean: Trade3000Bean?)
