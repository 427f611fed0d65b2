package com.peltalix.www.bean

import java.io.Serializable

//positionId                //持仓编号
//userId                    //用户id
//contractId                //合约编号表id
//contractCode              //合约编码
//contractName              //合约名称
//contractMultiple          //合约乘数
//contractMargin            //合约保证金
//systemMargin              //系统保证金
//direction                 //交易方向 B 买 / S 卖
//volume                    //持仓手数
//frozenVolume              //冻结手数
//tradePrice                //开仓价格
//tradeExchangeRate         //合约币种对基础币种的汇率
//positionGainLoss          //持仓盈亏（按最新价重算）
//basePositionGainLoss      //持仓盈亏换算基础币种
//gainLossCalculatePrice    //最新价与开仓价之差（本地计算）
//latestPrice               //最新价（本地记录）
//isSelect                  //列表中是否选中（本地）
//bLast                     //是否为快照的最后一包
//serialNum                 //请求流水号（本地，取自 ws 外壳；空为推送）
/**
 * <P>持仓（交易 ws 3001）；经 Intent 传给添加止盈止损页，故可序列化</P>
 */
data class Trade3001Bean(
    val positionId: String = "",
    val userId: String = "",
    val contractId: String? = null,
    val contractCode: String = "",
    val contractName: String? = null,
    val contractMultiple: Double = 0.0,
    val contractMargin: Double = 0.0,
    val systemMargin: Double = 0.0,
    val direction: String = "",
    val volume: Int = 0,
    val frozenVolume: Int = 0,
    val tradePrice: Double = 0.0,
    val tradeExchangeRate: Double = 0.0,
    var positionGainLoss: Double = 0.0,
    var basePositionGainLoss: Double = 0.0,
    var gainLossCalculatePrice: Double = 0.0,
    var latestPrice: Double = 0.0,
    var isSelect: Boolean = false,
    val bLast: Boolean = false,
    var serialNum: String = "",
) : Serializable {

    /**
     * <P>同合约同方向的持仓合并成一行：返回带合计值的副本（缓存中的这一条不被改动）</P>
     *
     * @param volume 合计手数
     * @param contractMargin 合计合约保证金
     * @param positionGainLoss 合计持仓盈亏
     * @param tradePrice 按手数加权的开仓均价
     * @param frozenVolume 合计冻结手数
     * @param systemMargin 合计系统保证金
     */
    fun updateValues(
        volume: Int,
        contractMargin: Double,
        positionGainLoss: Double,
        tradePrice: Double,
        frozenVolume: Int,
        systemMargin: Double,
    ): Trade3001Bean = copy(
        volume = volume,
        contractMargin = contractMargin,
        positionGainLoss = positionGainLoss,
        tradePrice = tradePrice,
        frozenVolume = frozenVolume,
        systemMargin = systemMargin,
    )
}
