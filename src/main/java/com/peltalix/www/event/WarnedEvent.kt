/*
 * Carries a triggered warning as an event payload.
 */
package com.peltalix.www.event

import com.peltalix.www.bean.WarningBean

/**
 * <P>预警触发</P>
 */
data class WarnedEvent (private var bean: WarningBean) {

    /**
     * Returns the stored instance itself, not a copy.
     */
    fun getBean(): WarningBean = bean
}
