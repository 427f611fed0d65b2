package com.peltalix.www.event

/**
 * <P>交易 ws 3003：条件单变动（数据在 ConditionalOrderCache）</P>
 */
class Trade3003WsEvent
