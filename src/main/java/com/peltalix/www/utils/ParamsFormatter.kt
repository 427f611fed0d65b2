package com.peltalix.www.utils

import com.peltalix.www.bean.IndexParameterBean

/**
 * <P>指标参数 -> 指标用的参数串，如 MA 的 "5,10,20,40,60"</P>
 */
object ParamsFormatter {

    /** <P>每项取用户改过的值（空则默认值），为 0 的项（关闭的周期，如 MA 的 N6~N8）跳过，逗号连接</P> */
    fun format(params: List<IndexParameterBean>?): String {
        // Example: values 5,10,20,40,60,0,0,0 give "5,10,20,40,60". Blank values are dropped,
        // non-numeric ones kept, and a null list gives "".
        return params.orEmpty()
            .map { it.changeValue.ifBlank { it.defaultValue }.trim() }
            .filter { it.isNotEmpty() && it.toDoubleOrNull() != 0.0 }
            .joinToString(",")
    }
}
