/*
 * Orders warnings by warnId, compared as strings in descending order, so the greater id sorts
 * first.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.WarningBean

/**
 * 未触发的预警：新建的在前（warnId 为 "warning_" + 创建时间）
 */
class SortWarningsComparator : Comparator<WarningBean> {
    override fun compare(a: WarningBean, b: WarningBean): Int {
        return b.warnId.compareTo(a.warnId)
    }
}
