package com.peltalix.www.event

import com.peltalix.www.bean.Trade2001Bean

/**
 * <P>交易 ws 2001：账户资金与风险度</P>
 */
data class Trade2001WsEvent(@get:JvmName("webSocketBean") val webSocketBean: Trade2001Bean?) {

    /** <P>getter 形式的读取（BaseActivity）；只在收到 2001 数据时发出，不为空</P> */
    fun getWebSocketBean(): Trade2001Bean = checkNotNull(webSocketBean)
}
