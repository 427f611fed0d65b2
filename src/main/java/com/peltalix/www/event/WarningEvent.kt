package com.peltalix.www.event

/**
 * <P>预警列表变更</P>
 */
class WarningEvent
