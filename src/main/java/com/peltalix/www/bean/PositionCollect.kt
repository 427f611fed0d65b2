package com.peltalix.www.bean

//basePositionGainLoss    //底仓盈亏金额
//contractCode            //合约编码
//contractId              //合约编号表id
//contractMargin          //合约保证金率
//contractName            //合约名称
//contractShortCode       //合约简码
//createTime              //操作时间
//direction               //交易方向
//directionName           //交易方向名称
//exchangeId              //交易所ID
//exchangeName            //交易所名称
//positionGainLoss        //持仓盈亏金额
//recordId                //系统流水号
//settleDate              //结算日期
//settlementPrice         //结算价格
//systemMargin            //系统保证金总额
//tradePrice              //开仓价格
//tradeTotalPrice         //变现总金额
//userId                  //用户id
//volume                  //持仓手数
data class PositionCollect(
    val basePositionGainLoss: String = "",
    val contractCode: String = "",
    val contractId: String = "",
    val contractMargin: String= "",
    val contractName: String = "",
    val contractShortCode: String = "",
    val createTime: String = "",
    val direction: String = "",
    val directionName: String = "",
    val exchangeId: String = "",
    val exchangeName: String = "",
    val positionGainLoss: String = "",
    val recordId: String = "",
    val settleDate: String = "",
    val settlementPrice: String = "",
    val systemMargin: String = "",
    val tradePrice: String = "",
    val tradeTotalPrice: String = "",
    val userId: String = "",
    val volume: Int = 0,
)
