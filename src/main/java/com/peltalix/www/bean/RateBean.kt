package com.peltalix.www.bean

//currency              //币种代码
//currencyName          //币种名称
//tradeExchangeRate     //对基础币种的汇率
/**
 * <P>汇率</P>
 */
data class RateBean(
    val currency: String = "",
    val currencyName: String = "",
    val tradeExchangeRate: String = "",
)
