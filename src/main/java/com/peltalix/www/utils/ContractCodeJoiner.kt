/*
 * Joins each bean's contractCode with commas, null codes as empty text; a null list returns
 * "null".
 */
package com.peltalix.www.utils

import com.peltalix.www.bean.ExchangeBean

object ContractCodeJoiner {

    fun joinContractCodes(contractCodeList: List<ExchangeBean>?): String {
        return contractCodeList
            ?.joinToString(",") { it ->
                it.contractCode ?: ""
            }
            .toString()
    }
}
