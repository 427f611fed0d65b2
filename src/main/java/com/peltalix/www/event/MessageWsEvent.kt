package com.peltalix.www.event

/**
 * <P>交易 ws 4000：收到新消息</P>
 */
class MessageWsEvent
