package com.peltalix.www.event

/**
 * <P>行情 ws 连接成功</P>
 */
class QutoeWsOpenEvent
