package com.peltalix.www.event

/**
 * <P>行情表头（涨跌/成交持仓列）设置页离开，刷新行情列表表头</P>
 */
class BackHandOrderEvent
