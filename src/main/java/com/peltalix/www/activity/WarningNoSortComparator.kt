package com.peltalix.www.activity

import com.peltalix.www.bean.WarningBean

/**
 * 删除后重新排列已触发的预警：按触发时间，最近触发的在前
 */
class WarningNoSortComparator : Comparator<WarningBean> {
    override fun compare(a: WarningBean, b: WarningBean): Int {
        return (b.triggerTime ?: 0L).compareTo(a.triggerTime ?: 0L)
    }
}
