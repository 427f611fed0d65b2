package com.peltalix.www.bean

//dynamicEquity     //动态权益
//availableFund     //可用资金
//riskDegree        //风险度（百分数）
//riskStrongLine    //强平线（百分数）
//baseCurrencyId    //基础币种
//bLast             //是否为快照的最后一包
/**
 * <P>账户资金与风险（交易 ws 2001，外壳为 TradeWsDataBean）</P>
 */
data class Trade2001Bean(
    val dynamicEquity: String = "",
    val availableFund: String = "",
    @get:JvmName("riskDegree")
    val riskDegree: String = "0",
    @get:JvmName("riskStrongLine")
    val riskStrongLine: String = "",
    val baseCurrencyId: String? = null,
    val bLast: Boolean = false,
) {

    /** <P>getter 形式的读取（BaseActivity 风险提示）</P> */
    fun getRiskDegree(): String = riskDegree

    /** <P>getter 形式的读取（BaseActivity 风险提示）</P> */
    fun getRiskStrongLine(): String = riskStrongLine
}
