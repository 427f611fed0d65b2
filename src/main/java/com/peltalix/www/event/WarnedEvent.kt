package com.peltalix.www.event

import com.peltalix.www.bean.WarningBean

/**
 * <P>预警触发</P>
 */
data class WarnedEvent (var bean: WarningBean)
