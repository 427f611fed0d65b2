/*
 * Holds trading data shared across screens in memory only: the latest account snapshot in a
 * volatile field, the recent tick list, the per-contract trade summary, and positions forwarded
 * from PositionCache. The account snapshot can be read through the property, a plain getter, or a
 * generic getter that returns the same object typed as the caller's T.
 */
package com.peltalix.www.app

import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.Trade2001Bean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.bean.Trade3002Bean
import com.peltalix.www.bean.TradeWsDataBean

/**
 * <P>交易页在内存里共用的数据：账户资金与风险（交易 ws 2001）、当前合约的最近成交、成交汇总、持仓</P>
 */
object TradeCache {

    /** <P>最近一次收到的账户资金与风险（交易 ws 2001）</P> */
    @Volatile
    @get:JvmName("userTradeWsDataValue")
    @set:JvmName("userTradeWsDataValue")
    var userTradeWsData: TradeWsDataBean<Trade2001Bean>? = null

    /** <P>最近一次收到的账户资金与风险，同 [userTradeWsData]</P> */
    fun getUserTradeWsData(): TradeWsDataBean<Trade2001Bean>? = userTradeWsData

    /**
     * <P>带类型实参的写法 getUserTradeWsData&lt;Trade2001Bean&gt;()，同 [userTradeWsData]</P>
     * <P>none 不传：它只让这一写法与无类型实参的 [getUserTradeWsData] 成为两个重载</P>
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getUserTradeWsData(vararg none: Unit): TradeWsDataBean<T>? = userTradeWsData as TradeWsDataBean<T>?

    /** <P>保存收到的账户资金与风险，同 [userTradeWsData]</P> */
    fun setUserTradeWsData(data: TradeWsDataBean<Trade2001Bean>?) {
        // A plain volatile write: readers see the newest snapshot, and earlier ones are not kept.
        userTradeWsData = data
    }

    /** <P>当前合约最近的逐笔行情（最新在前，最近成交页最多留 20 条）</P> */
    val conditionalList: MutableList<QuoteBean> = mutableListOf()

    /** <P>按 合约-方向-开平 汇总的当日成交（成交汇总页）</P> */
    var tradeDetailList: MutableList<Trade3002Bean>? = null

    /** <P>当前用户的持仓，即 [PositionCache.getPositions]</P> */
    fun getPositionList(): List<Trade3001Bean>? = PositionCache.getPositions()
}
