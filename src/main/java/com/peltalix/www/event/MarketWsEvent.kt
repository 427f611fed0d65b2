package com.peltalix.www.event

import com.peltalix.www.bean.MarketWsDataBean

/**
 * <P>行情 ws 数据</P>
 */
data class MarketWsEvent(val webSocketBean: MarketWsDataBean?)
